package unnamed;

public class Rate {
}
