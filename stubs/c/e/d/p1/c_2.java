// Stand-in for IronSource's error type (obfuscated p1.c_2; not served here): an error code and message.
package c.e.d.p1;

public class c_2 {
    private final int code;
    private final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
