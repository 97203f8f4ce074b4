package delegate;

/** A window's delegate that handles the back event when it is invoked. */
public interface WindowDelegate {
    void onBackInvoked();
}
