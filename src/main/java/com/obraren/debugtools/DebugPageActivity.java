/*
 * Debug page that draws DebugModel sections in a scrolling vertical list built in code: a bold
 * header for each model, then one text row for each item. open keeps the models in a static map
 * under a fresh integer id, puts only the id in the Intent, and onCreate looks the models up by
 * that id. Each row installs a refresher on its item so the item can redraw its own text.
 */
package com.obraren.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调试页：按顺序展示各个 DebugModel 的标题与条目，每个条目一行，点击执行条目的操作
 */
public class DebugPageActivity extends Activity {

    private static final String EXTRA_PAGE_ID = "debug_page_id";

    /** 打开中的页面所展示的模型，按页面 id 存放 */
    private static final Map<Integer, List<DebugModel>> PAGES = new HashMap<>();
    private static int nextPageId;

    private int pageId;

    public static void open(Context context, DebugModel... models) {
        int id;
        synchronized (PAGES) {
            // Pre-increment makes the first id 1, while 0 is the default read back when the extra
            // is missing, so a missing extra matches no stored page.
            id = ++nextPageId;
            PAGES.put(id, Arrays.asList(models));
        }
        Intent intent = new Intent(context, DebugPageActivity.class).putExtra(EXTRA_PAGE_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageId = getIntent().getIntExtra(EXTRA_PAGE_ID, 0);
        List<DebugModel> models;
        synchronized (PAGES) {
            models = PAGES.get(pageId);
        }
        // No models for this id, for example after the process was recreated and the static map is
        // empty, so the page closes at once.
        if (models == null) {
            finish();
            return;
        }
        // 12 dp in pixels; at density 2.0 this is 24 px, with 12 px as the half padding.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (DebugModel model : models) {
            TextView header = new TextView(this);
            header.setText(model.getTitle());
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setPadding(padding, padding, padding, padding / 2);
            list.addView(header);
            for (DebugModelItem<?> item : model.getItems()) {
                TextView row = new TextView(this);
                row.setPadding(padding, padding / 2, padding, padding / 2);
                // The refresher captures this row. An item shown on two pages therefore redraws
                // the row of the page built last, and running it once fills in the initial text.
                Runnable refresher = () -> row.setText(rowText(item));
                item.setRefresher(refresher);
                refresher.run();
                row.setOnClickListener(v -> item.onClick(this));
                list.addView(row);
            }
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }

    private static String rowText(DebugModelItem<?> item) {
        String value = item.value();
        return TextUtils.isEmpty(value) ? item.title() : item.title() + "\n" + value;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The entry is removed only when the Activity is really finishing, not on a configuration
        // change, so a recreated Activity can still find its models.
        if (isFinishing()) {
            synchronized (PAGES) {
                PAGES.remove(pageId);
            }
        }
    }
}
