/*
 * Checks both forms of DialogClickListener under Robolectric. The radio-group form reports the
 * checked button as a sort number and then dismisses the dialog, while the model form passes the
 * same FileModel. Each call records whether the dialog was still showing, which shows whether the
 * callback ran before or after dismissal.
 */
package dialog;

import static org.junit.Assert.*;

import android.app.*;
import android.widget.*;

import com.devcoder.ndplayer.models.FileModel;
import com.uniplay.xtream.R;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DialogClickListenerTest {
    @Test
    public void sendsChoiceAndDismissesInEachOrder() {
        Application context = RuntimeEnvironment.getApplication();
        Dialog dialog = new Dialog(context);
        RadioGroup group = new RadioGroup(context);
        List<String> calls = new ArrayList<>();
        // The buttons use the real resource ids, because the listener maps exactly those ids to
        // sort numbers.
        for (int id : new int[] {R.id.rb_atoz, R.id.rb_ztoa}) {
            RadioButton button = new RadioButton(context);
            button.setId(id);
            group.addView(button);
        }
        DialogClickListener listener = new DialogClickListener(group,
                sort -> calls.add(sort + " " + dialog.isShowing()), dialog);
        // -1 clears the check, so the expected 0 shows that no checked button maps to sort 0;
        // rb_atoz maps to 1 and rb_ztoa to 2.
        for (int id : new int[] {-1, R.id.rb_atoz, R.id.rb_ztoa}) {
            group.check(id);
            dialog.show();
            listener.onClick(null);
        }
        assertFalse(dialog.isShowing());
        FileModel model = new FileModel();
        dialog.show();
        // "true false" expects the identical model and a dialog that is already dismissed: this
        // form dismisses before its callback, unlike the sort form.
        new DialogClickListener(dialog, m -> calls.add((m == model) + " " + dialog.isShowing()),
                model).onClick(null);
        assertEquals(List.of("0 true", "1 true", "2 true", "true false"), calls);
        // A null sorting callback must fail when clicked, with a message naming $sortingCallBack.
        Exception e = assertThrows(NullPointerException.class,
                () -> new DialogClickListener(group, null, dialog).onClick(null));
        assertTrue(e.getMessage().contains("$sortingCallBack"));
    }
}
