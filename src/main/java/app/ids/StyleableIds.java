package app.ids;

/**
 * Styleable attribute arrays that the app's custom views read by index. R is this package's R
 * (app.ids), like in ViewIds; its styleable entries are those of com.talnero.R.
 */
public final class StyleableIds {

    private StyleableIds() {
    }

    /** Indices in res/values/attrs.xml (declare-styleable OpenEditText). */
    public static final int[] OpenEditText = R.styleable.OpenEditText;
}
