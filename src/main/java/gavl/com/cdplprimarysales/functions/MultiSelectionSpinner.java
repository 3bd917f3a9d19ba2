package gavl.com.cdplprimarysales.functions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import gavl.com.cdplprimarysales.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner whose tap opens a multi-choice dialog; the picked items, joined with ", ", are shown
 * as the spinner's text.
 */
public class MultiSelectionSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {

    private String[] items = new String[0];
    private boolean[] selection = new boolean[0];
    /**
     * The spinner's single item: the picked items' text.
     */
    private final List<String> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public MultiSelectionSpinner(Context context) {
        super(context);
        init(context);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        shown.add("");
        adapter = new ArrayAdapter<>(context, R.layout.spinner_text, shown);
        super.setAdapter(adapter);
    }

    /**
     * Replaces the choices; nothing is picked afterwards.
     */
    public void setItems(List<String> list) {
        items = list.toArray(new String[0]);
        selection = new boolean[items.length];
        showSelection();
    }

    /**
     * The picked items in list order joined with ", ", or "" when none is picked.
     */
    public String getSelectedItemsAsString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (selection[i]) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(items[i]);
            }
        }
        return builder.toString();
    }

    @Override
    public boolean performClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMultiChoiceItems(items, selection, this);
        builder.setPositiveButton("OK", null);
        builder.show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        selection[which] = isChecked;
        showSelection();
    }

    private void showSelection() {
        shown.set(0, getSelectedItemsAsString());
        adapter.notifyDataSetChanged();
    }
}
