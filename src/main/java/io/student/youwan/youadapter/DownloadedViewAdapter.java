/*
 * Lists downloaded items in a ListView, showing each DownloadWrapper's title and, when it is
 * known, its size. Rows are reused through convertView, with a ViewHolder stored in the view's
 * tag, so each row's views are looked up only when it is first inflated.
 */
package io.student.youwan.youadapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bokecc.vod.download.DownloadWrapper;

import io.student.youwan.R;

import java.util.List;

public class DownloadedViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; getCount, getItem and getView read it on every call.
     */
    private List<DownloadWrapper> downloadInfos;

    public DownloadedViewAdapter(Context context, List<DownloadWrapper> downloadInfos) {
        this.context = context;
        this.downloadInfos = downloadInfos;
    }

    @Override
    public int getCount() {
        return downloadInfos.size();
    }

    @Override
    public Object getItem(int pos) {
        return downloadInfos.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        DownloadWrapper downloadWrapper = downloadInfos.get(pos);
        ViewHolder holder = null;
        // A new row is inflated and its views are cached in the tag, while a reused row takes the
        // cached holder back instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_off, null);
            holder.tv_filesize = convertView.findViewById(R.id.tv_filesize);
            holder.titleView = convertView.findViewById(R.id.downloaded_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(downloadWrapper.getDownloadInfo().getTitle());

        // getEnd() is passed to Formatter.formatFileSize as a byte count. A zero or negative value
        // hides the size with INVISIBLE, which keeps the space it takes so the titles stay
        // aligned.
        if (downloadWrapper.getDownloadInfo().getEnd() > 0) {
            holder.tv_filesize.setVisibility(View.VISIBLE);
            holder.tv_filesize.setText(Formatter.formatFileSize(context, downloadWrapper.getDownloadInfo().getEnd()));
        } else {
            holder.tv_filesize.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView titleView;
        public TextView tv_filesize;
    }
}
