/*
 * Stand-in for the AwesomeSpinner widget library, which no registry here serves: only the members
 * the app calls. It shows its hint or the picked item; a tap lists the adapter's items and reports
 * the one picked.
 */
package com.isapanah.awesomespinner;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class AwesomeSpinner extends TextView {

    public interface onSpinnerItemClickListener<T> {
        void onItemSelected(int position, T itemAtPosition);
    }

    private ArrayAdapter<String> adapter;
    private onSpinnerItemClickListener<String> listener;

    public AwesomeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this::showItems);
    }

    public void setAdapter(ArrayAdapter<String> adapter) {
        this.adapter = adapter;
    }

    public void setSpinnerHint(String hint) {
        setHint(hint);
    }

    public void setOnSpinnerItemClickListener(onSpinnerItemClickListener<String> listener) {
        this.listener = listener;
    }

    private void showItems(View view) {
        if (adapter == null) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setAdapter(adapter, (dialog, position) -> {
                    String item = adapter.getItem(position);
                    setText(item);
                    if (listener != null) {
                        listener.onItemSelected(position, item);
                    }
                })
                .show();
    }
}
