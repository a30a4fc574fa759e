package actionsheet;

/**
 * One entry of an action sheet (DialogManager.showActionSheet): its text, an optional text colour
 * (0 keeps the default) and what tapping it does.
 */
public class ActionSheetItem {

    private final int color;
    private final String text;
    private final OnClickListener listener;

    public ActionSheetItem(String text, OnClickListener listener) {
        this(0, text, listener);
    }

    public ActionSheetItem(int color, String text, OnClickListener listener) {
        this.color = color;
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public OnClickListener getListener() {
        return listener;
    }

    public interface OnClickListener {
        void onClick();
    }

    /** The same callback under the name the room menus use. */
    public interface ClickListener extends OnClickListener {
    }
}
