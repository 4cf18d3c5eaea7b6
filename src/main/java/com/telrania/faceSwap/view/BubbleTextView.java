package com.telrania.faceSwap.view;

import android.content.Context;
import android.widget.TextView;

/**
 * A placed text bubble; like a sticker it can be taken in and out of edit mode.
 */
public class BubbleTextView extends TextView {

    private boolean mInEdit;

    public BubbleTextView(Context context) {
        super(context);
    }

    public void setInEdit(boolean isInEdit) {
        mInEdit = isInEdit;
        invalidate();
    }
}
