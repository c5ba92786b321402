package backend;

/**
 * Test access to what the backend stand-in keeps private: the SMS codes it issued (what the user
 * reads on the phone) and a password check.
 */
public final class Accounts {

    private Accounts() {}

    /** The code last issued for phone and type ("1" login, "2" forgot password, "3" register), or null. */
    public static String code(Store store, String phone, String type) {
        synchronized (store) {
            Store.Code c = store.codes.get(phone + "/" + type);
            return c == null ? null : c.code;
        }
    }

    public static boolean hasPassword(Store.User user, String password) {
        return Store.hash(password).equals(user.passwordHash);
    }
}
