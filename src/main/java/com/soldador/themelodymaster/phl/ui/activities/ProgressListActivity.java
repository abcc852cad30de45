/*
 * Full-screen list of saved exercise progress, one row per entry, backed by ProgressListAdapter.
 * onCreate wires up the list, the scroll listener and the back arrow. onResume rereads the
 * progress data into the adapter's static map and redraws, so results saved while another screen
 * was on top appear on return.
 */
package com.soldador.themelodymaster.phl.ui.activities;

import android.app.ListActivity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;

import com.soldador.themelodymaster.phl.R;

public class ProgressListActivity extends ListActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    public static final String LOG_TAG="learntomaster";
    private ProgressListAdapter adapter;
    public static Resources resources;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.v("ProgressListActivity", "onCreate called");
        // requestWindowFeature has to come before setContentView; Android throws if it is called
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setContentView(R.layout.progress_list);

        // ListActivity expects the layout to contain a ListView with id android.R.id.list; the
        // adapter gets this activity as its context, which its click handler later casts back to
        // ProgressListActivity.
        ListView view = findViewById(android.R.id.list);
        view.setFastScrollEnabled(true);
        adapter = new ProgressListAdapter(this);

        view.setOnScrollListener(this);

        view.setAdapter(adapter);

        findViewById(R.id.back_arrow_view).setOnClickListener(this);

    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

    }

    /**
     * Called by the adapter when a tapped row's exercise id matches none of its known screens.
     */
    public void goBack(){
        finish();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Reload before notifying: the adapter reads the static map on every getCount and getView
        // call, so the refresh must already be in place.
        ProgressListAdapter.readProgressMap(getApplicationContext());

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if( id == R.id.back_arrow_view)
        {
            onBackPressed();
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Focus is dropped only when a finger starts dragging the list; fling and idle states
        // leave it alone.
        if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.clearFocus();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
