package unnamed;

public class Account {
    private final int id;

    public Account(int id) {
        this.id = id;
    }

    public int getId(Object... signature) {
        return this.id;
    }
}
