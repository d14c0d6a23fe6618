package c.a.a;

/**
 * Stand-in for the image loader's request builder: J sets the placeholder, O asks for a bitmap.
 */
public class c_2 extends a_2 {

    c_2(Object model) {
        super(model);
    }

    public c_2 J(int placeholderId) {
        placeholder = placeholderId;
        return this;
    }

    /**
     * This loader always decodes to a bitmap, so the same request serves.
     */
    public a_2 O() {
        return this;
    }
}
