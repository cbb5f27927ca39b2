/*
 * Builds and shows a configurable modal dialog. Chained setters store the title, icon, content,
 * margin and buttons in fields, and onCreateView reads those fields later to inflate and fill the
 * layout, so configuration must happen before the view is created. The three content setters
 * exclude each other: each one clears the other two. setupContent shows the message or a custom
 * view, and onStart swaps a custom fragment into the content container. With no added buttons, the
 * layout's own OK button closes the dialog; otherwise a row of inflated buttons with dividers is
 * built, and show() attaches the dialog to the app's current activity.
 */
package com.quavirel.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.activities.BaseFragmentActivity;
import com.quavirel.incar.InCarUtils;

import java.util.ArrayList;

public class MessageDialog extends DialogFragment {
    private View mView;
    /**
     * Holds this fragment so the OK button's anonymous listener can call the overridable
     * onClick().
     */
    private MessageDialog mInstance;
    private int mIconId;
    private Fragment mCustomFragment;
    private View mCustomView;
    /**
     * Null until onCreateView finds it, so showProgress and hideProgress do nothing before the
     * view exists.
     */
    private ProgressBar mProgress;
    private String mTitle;
    private String mMessage;
    private Button mBtnOk;
    private final ArrayList<ButtonEntry> mButtonList = new ArrayList<>();
    private ViewGroup mButtonContainer;
    private boolean mHasTitleHeader = true;
    /**
     * Nullable so that, when no margin was set, the content container keeps its layout's own
     * margins.
     */
    private Integer mContentMargin;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogInterface.OnCancelListener mOnCancelListener;

    // *****************************************************************************************************************
    // DATA

    public MessageDialog() {
    }

    // *****************************************************************************************************************
    // ACTIONS

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInstance = this;

        // Must run first because it assigns mView, which every later lookup reads.
        setupDialog(inflater, container);

        mButtonContainer = mView.findViewById(R.id.container_buttons);

        TextView txtTitle = mView.findViewById(R.id.txt_title);
        if (txtTitle != null) {
            txtTitle.setText(mTitle);
        }

        if (!mHasTitleHeader) mView.findViewById(R.id.container_header).setVisibility(View.GONE);

        // Zero means no icon was set, so the layout's default image stays.
        if (mIconId != 0) {
            ImageView iconView = mView.findViewById(R.id.imgIcon);
            iconView.setImageResource(mIconId);
        }

        if (mContentMargin != null) {
            LinearLayout content = mView.findViewById(R.id.container_content);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) content.getLayoutParams();
            // Changes the existing params in place; for example, setContentMargin(16) gives 16 px
            // on all four sides.
            layoutParams.setMargins(mContentMargin, mContentMargin, mContentMargin, mContentMargin);
        }

        mProgress = mView.findViewById(R.id.progress);


        // Content and buttons are filled only after the view and progress bar are bound.
        setupContent();
        setupButtons(inflater);

        return mView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A set listener runs before the default handling.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Unlike onDismiss, a set cancel listener replaces the default handling: super.onCancel
        // runs only when no listener is set.
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel(dialog);
        } else super.onCancel(dialog);
    }

    public MessageDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public MessageDialog setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
        return this;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs after setupContent has emptied container_content, and places the fragment there
        // through the child fragment manager so it lives inside this dialog.
        if (mCustomFragment != null) {
            final FragmentManager fm = getChildFragmentManager();
            fm.beginTransaction()
                    .replace(R.id.container_content, mCustomFragment)
                    .commit();
        }
    }

    public MessageDialog setContentMargin(int margin) {
        mContentMargin = margin;
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public MessageDialog show() {
        // Shows only when the current activity is a BaseFragmentActivity; otherwise nothing
        // appears, but the dialog is still returned.
        Activity activity = ParkingApplication.getInstance().getCurrentActivity();
        if (activity instanceof BaseFragmentActivity) {
            BaseFragmentActivity bfa = (BaseFragmentActivity) activity;
            this.show(bfa.getSupportFragmentManager(), null);
        }
        return this;
    }

    /**
     * Only onCreateView reads the flag, so it must be set before the view is created.
     */
    public void setHasTitleHeader(boolean hasTitleHeader) {
        mHasTitleHeader = hasTitleHeader;
    }

    public MessageDialog setTitle(int stringId) {
        // Resolves the string through the application context, so it can be called before the
        // dialog is attached.
        return setTitle(ParkingApplication.getAppContext().getString(stringId));
    }

    public MessageDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * Clears any custom fragment or view, because content is chosen from whichever of the three
     * fields is non-null.
     */
    public MessageDialog setMessage(String message) {
        mMessage = message;
        mCustomFragment = null;
        mCustomView = null;
        return this;
    }

    public MessageDialog setMessage(int messageId) {
        return setMessage(ParkingApplication.getAppContext().getString(messageId));
    }

    public void setContentFragment(Fragment contentFragment) {
        mCustomFragment = contentFragment;
        mCustomView = null;
        mMessage = null;
    }

    public MessageDialog showProgress() {
        if (mProgress == null)
            return this;

        mProgress.setVisibility(View.VISIBLE);
        return this;
    }

    public MessageDialog hideProgress() {
        if (mProgress == null)
            return this;

        mProgress.setVisibility(View.GONE);
        return this;
    }

    public MessageDialog setIcon(int resourceId) {
        mIconId = resourceId;
        return this;
    }

    public void close() {
        dismiss();
    }

    public MessageDialog addButton(int labelResource, View.OnClickListener onClickListener) {
        mButtonList.add(new ButtonEntry(labelResource, onClickListener));
        return this;
    }

    public MessageDialog setContentView(View contentView) {
        mCustomView = contentView;
        mCustomFragment = null;
        mMessage = null;
        return this;
    }

    /**
     * The default OK button calls this; subclasses can override it to act before closing or
     * instead of closing.
     */
    protected void onClick() {
        close();
    }

    // *****************************************************************************************************************
    // VIEW

    private void setupContent() {
        TextView txtMessage = mView.findViewById(R.id.txt_message);
        // A message goes into txt_message; otherwise the content container is emptied and the
        // custom view, if any, is added. A custom fragment leaves it empty until onStart fills it.
        if (mMessage != null) {
            txtMessage.setText(mMessage);
        } else {
            ViewGroup containerContent = mView.findViewById(R.id.container_content);
            containerContent.removeAllViews();
            if (mCustomView != null) {
                containerContent.addView(mCustomView);
            }
        }
    }

    // *****************************************************************************************************************
    // PRIVATE METHODS

    private void setupDialog(LayoutInflater inflater, ViewGroup container) {
        // The no-title feature must be requested before the dialog window gets its content, which
        // is why it happens during view creation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Rect rect = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        int width = (int) (rect.width() * 0.85f);

        if (InCarUtils.isInCarMode()) {
            mView = inflater.inflate(R.layout.dialog_layout_incar, container, false);
        } else {
            mView = inflater.inflate(R.layout.dialog_layout, container, false);
        }

        int minimumWidth = 800;
        // The minimum width is the smaller of 800 px and 85% of the visible frame: a 1080 px frame
        // gives 918, so 800 is used; a 720 px frame gives 612.
        mView.setMinimumWidth(Math.min(minimumWidth, width));
    }

    private void setupButtons(LayoutInflater inflater) {
        if (mButtonList.isEmpty()) {
            mBtnOk = mView.findViewById(R.id.btn_ok);
            mBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabling first keeps a second tap from calling onClick again while
                    // dismissal is under way.
                    mBtnOk.setEnabled(false);
                    mInstance.onClick();
                }
            });
        } else {
            // Empties the container, then adds one button per entry in the order the entries were
            // added.
            mButtonContainer.removeAllViews();
            if (!mButtonList.isEmpty()) {

                for (final ButtonEntry buttonEntry : mButtonList) {
                    final Button button;

                    if (InCarUtils.isInCarMode()) {

                        button = (Button) inflater.inflate(
                                R.layout.dialog_button_layout_incar, mButtonContainer, false);


                    } else {
                        button = (Button) inflater.inflate(
                                R.layout.dialog_button_layout, mButtonContainer, false);
                    }

                    button.setText(buttonEntry.mLabelResource);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses before calling the entry's listener, which may be null and
                            // receives the clicked button.
                            dismiss();
                            if (buttonEntry.mOnClickListener != null) {
                                buttonEntry.mOnClickListener.onClick(button);
                            }
                        }
                    });
                    // A divider goes before every button except the first, so three entries give
                    // button, divider, button, divider, button.
                    if (mButtonContainer.getChildCount() > 0) {
                        inflater.inflate(R.layout.dialog_button_divider, mButtonContainer, true);
                    }
                    mButtonContainer.addView(button);
                }
            }
        }
    }

    // *****************************************************************************************************************
    // HELPERS

    public static void show(String title, String message) {
        // Builds a dialog with the default OK button and shows it on the current activity.
        new MessageDialog()
                .setTitle(title)
                .setMessage(message)
                .show();
    }

    /**
     * Pairs a label string resource with an optional click listener for one added button.
     */
    private static class ButtonEntry {
        public int mLabelResource;
        public View.OnClickListener mOnClickListener;

        private ButtonEntry(int labelResource, View.OnClickListener onClickListener) {
            mLabelResource = labelResource;
            mOnClickListener = onClickListener;
        }
    }
}
