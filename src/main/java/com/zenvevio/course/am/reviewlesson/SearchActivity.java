/*
 * Shows a search box prefilled from the caller's "serchcontent" extra, with a list of earlier
 * searches that onCreate loads once from DbUtils.getHistory. Both the button and a tap on a
 * history row end in answer, which sets the result and closes the screen, so the caller gets
 * exactly one answer per visit. Only the button stores a new HistoryRecord. A history row that is
 * picked is answered without being saved again.
 */
package com.zenvevio.course.am.reviewlesson;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.HistoryRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the lessons to review by key point (opened by CourseReviewActivity with "serchcontent"):
 * answers RESULT_CODE with the text under "inputtext", and keeps each search in the history
 * (db.HistoryRecord), newest first, to pick again.
 */
public class SearchActivity extends AppCompatActivity {
    private static final int RESULT_CODE = 101;

    private EditText mInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_search);
        mInput = findViewById(R.id.search_edit);
        // A missing extra gives null, and TextView shows null as empty text, so the box starts
        // blank.
        mInput.setText(getIntent().getStringExtra("serchcontent"));
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInput.getText().toString().trim();
                // Blank input is not saved after trimming, but it is still answered, as an empty
                // string. Repeating an earlier search saves another record, because nothing here
                // checks the history for duplicates.
                if (!TextUtils.isEmpty(text)) {
                    HistoryRecord record = new HistoryRecord();
                    record.histroyitem = text;
                    record.time = String.valueOf(System.currentTimeMillis());
                    record.save();
                }
                answer(text);
            }
        });
        // The records are reduced to a plain list of strings, so a row's position indexes straight
        // into the text that is answered for it.
        final List<String> history = new ArrayList<>();
        for (HistoryRecord record : DbUtils.getHistory()) {
            history.add(record.histroyitem);
        }
        ListView list = findViewById(R.id.search_history);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, history));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                answer(history.get(position));
            }
        });
    }

    private void answer(String text) {
        // The result code is 101 rather than RESULT_OK, so the caller has to test for 101 before
        // it reads "inputtext".
        setResult(RESULT_CODE, new Intent().putExtra("inputtext", text));
        finish();
    }
}
