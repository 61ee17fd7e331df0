package app.scan.ocr;

/**
 * Supplies an empty release so subclasses implement only the remaining methods.
 */
public abstract class AbstractDetectListener implements C4.a_2.b_2 {

    //освободить
    @Override
    public void release() { }

} /// AbstractDetectListener
