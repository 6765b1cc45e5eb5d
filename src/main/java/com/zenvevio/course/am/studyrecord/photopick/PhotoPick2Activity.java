/*
 * photos is filled from MediaStore once at start and selected holds the chosen paths; both feed a
 * three-column grid. When showCamera is on, position 0 is the camera tile and every photo moves
 * down by one. A captured thumbnail is saved as a JPEG, put at the front of photos and chosen
 * through toggle, just like a tapped photo. After start only toggle changes selected, and it keeps
 * the done label's count current.
 */
package com.zenvevio.course.am.studyrecord.photopick;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Picks photos for the paper (studyrecord.AddScoreStep3Activity) and answer (afterwork.WorkDetailActivity) uploads:
 * the device's images, newest first, with a camera tile when SHOW_CAMERA is set. At most MAX_COUNT are chosen,
 * ORIGINAL_PHOTOS start chosen; "完成" answers RESULT_OK with the chosen paths as SELECTED_PHOTOS.
 */
public class PhotoPick2Activity extends AppCompatActivity {

    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    private static final int REQUEST_TAKE_PHOTO = 1;

    /**
     * Paths of every grid photo, newest first. Captures are inserted at index 0.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    /**
     * Chosen paths in the order they were chosen. It is seeded from ORIGINAL_PHOTOS without
     * checking maxCount, so it can start above the limit; toggle then only removes paths until the
     * count drops below it.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean showCamera;
    private TextView tvDone;
    private RecyclerView.Adapter<PhotoHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pick2);
        // Without the extra, up to 9 photos may be chosen. A value of 0 or less refuses every
        // addition, because toggle compares size against it.
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        ArrayList<String> original = getIntent().getStringArrayListExtra(EXTRA_ORIGINAL_PHOTOS);
        if (original != null) {
            selected.addAll(original);
        }
        loadPhotos();
        tvDone = findViewById(R.id.tv_done);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The list is returned even when empty. The back button finishes without
                // setResult, so the caller gets RESULT_CANCELED.
                data.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvPhotos = findViewById(R.id.rv_photos);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RecyclerView.Adapter<PhotoHolder>() {
            @Override
            public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_pick, parent, false));
            }

            @Override
            public void onBindViewHolder(PhotoHolder holder, int position) {
                holder.bind(position);
            }

            @Override
            public int getItemCount() {
                // With the camera tile the count is one more than photos: 5 photos give 6 tiles,
                // with the camera at position 0.
                return photos.size() + (showCamera ? 1 : 0);
            }
        };
        rvPhotos.setAdapter(adapter);
        // Sets the label before any tap so the original selection shows, e.g. 2 originals with the
        // default limit read 完成(2/9).
        updateDone();
    }

    private void loadPhotos() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file no longer exists, are skipped.
                if (path != null && new File(path).exists()) {
                    photos.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void updateDone() {
        tvDone.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    /** Chooses or un-chooses a path; false when the limit is reached. */
    private boolean toggle(String path) {
        // remove returns true only if the path was chosen, so a second tap un-chooses it without
        // reaching the limit check.
        if (selected.remove(path)) {
            updateDone();
            return true;
        }
        // Adding is refused once size reaches maxCount: with a limit of 3 and 3 already chosen, a
        // fourth tap only shows the toast.
        if (selected.size() >= maxCount) {
            ToastUtil.showShortToast("最多只能选择" + maxCount + "张");
            return false;
        }
        selected.add(path);
        updateDone();
        return true;
    }

    private void takePhoto() {
        try {
            // With no output extra, the camera returns only a small bitmap under the result's
            // "data" extra, and onActivityResult saves it.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast("没有可用的相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Object bitmap = data.getExtras().get("data");
        if (!(bitmap instanceof Bitmap)) {
            return;
        }
        // Uses app-specific external storage when available and internal files otherwise.
        File dir = getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtil.showShortToast("照片保存失败");
            return;
        }
        photos.add(0, file.getAbsolutePath());
        // The capture is chosen only if the limit allows. When the limit is reached, toggle shows
        // the toast and the photo stays in the grid unchosen.
        toggle(file.getAbsolutePath());
        // A full refresh is needed because inserting at index 0 shifts every photo's position.
        adapter.notifyDataSetChanged();
    }

    class PhotoHolder extends RecyclerView.ViewHolder {
        private final ImageView ivPhoto;
        private final CheckBox cbSelected;
        private final TextView tvCamera;

        PhotoHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            cbSelected = itemView.findViewById(R.id.cb_selected);
            tvCamera = itemView.findViewById(R.id.tv_camera);
        }

        void bind(int position) {
            // The camera tile hides the checkbox and clears the image, since a recycled holder may
            // have shown a photo.
            if (showCamera && position == 0) {
                tvCamera.setVisibility(View.VISIBLE);
                cbSelected.setVisibility(View.GONE);
                ivPhoto.setImageDrawable(null);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto();
                    }
                });
                return;
            }
            // When the camera tile takes position 0, positions shift back by one: position 3 shows
            // photos.get(2).
            final String path = photos.get(showCamera ? position - 1 : position);
            tvCamera.setVisibility(View.GONE);
            cbSelected.setVisibility(View.VISIBLE);
            cbSelected.setChecked(selected.contains(path));
            Glide.with(ivPhoto).load(path).centerCrop().into(ivPhoto);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box is re-read from selected only after toggle succeeds, so a refused
                    // add leaves it unchecked.
                    if (toggle(path)) {
                        cbSelected.setChecked(selected.contains(path));
                    }
                }
            });
        }
    }
}
