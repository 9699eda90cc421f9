package com.wb.sc.widget.ninegrid.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wb.sc.util.UploadFileUtils;
import com.wb.sc.widget.ninegrid.ImageInfo;
import com.wb.sc.widget.ninegrid.NineGridView;
import com.wb.sc.widget.ninegrid.NineGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

/** Grid adapter that opens {@link ImagePreviewActivity} at the tapped picture, or plays a post's video. */
public class NineGridViewClickAdapter extends NineGridViewAdapter {

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        ImageInfo info = imageInfo.get(index);
        // Type 2 is handled as a video; every other type opens the picture preview.
        if (info.getMediaType() == 2) {
            // a video post: its cover opens the player with the credentials the app uploads with
            UploadFileUtils.startPlayVideo(context, info.getVideoId(), UploadFileUtils.ACCESS_KEY_ID,
                    UploadFileUtils.ACCESS_KEY_SECRET, UploadFileUtils.SECURITY_TOKEN, info.getThumbnailUrl());
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // Copied into an ArrayList because the extra must be Serializable and the given List type
        // need not be; the preview also gets its own snapshot.
        bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, new ArrayList<>(imageInfo));
        // The tapped index, so the preview opens at the picture that was tapped.
        bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, index);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
