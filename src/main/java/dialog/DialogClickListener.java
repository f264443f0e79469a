/*
 * Handles clicks for two kinds of dialog through one listener. The constructor used sets type, and
 * onClick casts the two shared Object fields back to the types that constructor stored. For a sort
 * dialog it maps the checked radio button to a sort code and reports it; for a file options dialog
 * it reports the file model. Every path dismisses the dialog: after the sort callback, but before
 * the file callback.
 */
package dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import callbacks.FileOptionCallback;
import callbacks.SortingCallback;

import checks.ParameterChecks;

import com.devcoder.ndplayer.models.FileModel;
import com.uniplay.xtream.R;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Holds the SortingCallback for type 0 or the FileModel for type 1, paired with target, so the
     * casts in onClick rely on type matching the constructor that filled these fields.
     */
    public final Object data;
    public final Object target;
    public final Dialog dialog;

    // 0: sorting dialog, 1: file options dialog.
    public final int type;

    public DialogClickListener(RadioGroup radioGroup, SortingCallback sortingCallBack, Dialog dialog) {
        this.type = 0;
        this.target = radioGroup;
        this.data = sortingCallBack;
        this.dialog = dialog;
    }

    public DialogClickListener(Dialog dialog, FileOptionCallback fileOptionCallBack, FileModel fileModel) {
        this.type = 1;
        this.dialog = dialog;
        this.target = fileOptionCallBack;
        this.data = fileModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                RadioGroup radioGroup = (RadioGroup) this.target;
                SortingCallback sortingCallBack = (SortingCallback) this.data;
                ParameterChecks.checkNotNull(sortingCallBack, "$sortingCallBack");
                ParameterChecks.checkNotNull(dialog, "$dialog");
                // A-to-Z maps to 1 and Z-to-A to 2. Any other id, including -1 when no button is
                // checked, falls to 0.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_atoz: {
                        sortingCallBack.onSortSelected(1);
                        dialog.dismiss();
                        return;
                    }
                    case R.id.rb_ztoa: {
                        sortingCallBack.onSortSelected(2);
                        dialog.dismiss();
                        return;
                    }
                    default: {
                        sortingCallBack.onSortSelected(0);
                        dialog.dismiss();
                        return;
                    }
                }
            }
            // Any type other than 0 takes the file option path.
            default: {
                FileOptionCallback fileOptionCallBack = (FileOptionCallback) this.target;
                FileModel fileModel = (FileModel) this.data;
                ParameterChecks.checkNotNull(dialog, "$dialog");
                ParameterChecks.checkNotNull(fileOptionCallBack, "$fileOptionCallBack");
                ParameterChecks.checkNotNull(fileModel, "$model");
                dialog.dismiss();
                fileOptionCallBack.onFileOption(fileModel);
                return;
            }
        }
    }
}
