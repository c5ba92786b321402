/*
 * Builds its list in onCreate. loadVideos queries MediaStore for videos, newest first, and keeps
 * only rows whose file still exists. One label per kept video then fills a single-choice ListView
 * in the same order. Because labels and videos share indices, a tapped position picks the
 * VideoFile to return.
 */
package com.taltavio.lovenearby.ui.me;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.taltavio.lovenearby.bean.VideoFile;
import com.taltavio.lovenearby.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the device's videos (MediaStore) and returns the tapped one as extra "video_list": a JSON
 * array of one VideoFile (filePath, fileLength = duration in ms, _id). Extra "select_id" marks the
 * video chosen before.
 */
public class LocalVideoActivity extends BaseActivity {

    ListView mListView;
    private List<VideoFile> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = new ListView(this);
        setContentView(mListView);
        setTitle("选择视频");
        // Must run before the labels are built; it fills videos synchronously on the main thread.
        loadVideos();

        List<String> names = new ArrayList<>();
        int selected = -1;
        // 0 is the default for a missing extra and means nothing is preselected; otherwise the row
        // whose MediaStore _ID matches is checked.
        int selectId = getIntent().getIntExtra("select_id", 0);
        for (int i = 0; i < videos.size(); i++) {
            VideoFile file = videos.get(i);
            // The label is the file name plus whole seconds. For example, a 65400 ms clip at
            // ".../a.mp4" shows "a.mp4  65s", since integer division drops the remainder.
            names.add(new File(file.getFilePath()).getName() + "  " + file.getFileLength() / 1000 + "s");
            if (selectId != 0 && file.get_id() == selectId) {
                selected = i;
            }
        }
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        if (selected >= 0) {
            mListView.setItemChecked(selected, true);
        }
        if (videos.isEmpty()) {
            // The empty list is still shown; only the tip tells the user why.
            showTip("没有找到视频");
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Even a single pick is wrapped in a list so the extra is a JSON array.
                data.putExtra("video_list", JSON.toJSONString(Collections.singletonList(videos.get(position))));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void loadVideos() {
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        // DATE_ADDED DESC puts the newest videos first; a null cursor leaves the list empty.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // Rows with no path, or whose file is gone, are skipped, so list positions can
                // differ from cursor positions.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                VideoFile file = new VideoFile();
                file.set_id(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));
                file.setFilePath(path);
                // DURATION is in milliseconds and is stored as fileLength.
                file.setFileLength(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                videos.add(file);
            }
        } finally {
            // Closed in finally, so the cursor is released even if getColumnIndexOrThrow throws
            // for a missing column.
            cursor.close();
        }
    }
}
