/**
 * Stand-in for the mobile ad service's start and exit class. The real service shows an ad before
 * the game starts and before it ends; it can't be had here, so no ad is shown: start-up runs the
 * MIDlet's two start stages and the end closes the MIDlet.
 */
final class VSERV_BCI_CLASS_000 {
    private final CobraStrikeForce_N240_320 midlet;

    VSERV_BCI_CLASS_000(CobraStrikeForce_N240_320 midlet) {
        this.midlet = midlet;
    }

    void showAtStart() {
        midlet.VSERV_BCI_orgApp_Start_000();
        midlet.VSERV_BCI_orgApp_Start_001();
    }

    void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
