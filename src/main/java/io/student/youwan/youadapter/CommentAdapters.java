/*
 * Binds question posts from a YWQuesListFragment into RecyclerView rows. Each row gets up to three
 * pictures loaded with Glide, the post text, time, project and question type, a title led by an
 * icon, and any replies drawn by a FloorView. The author name and avatar come from
 * SharedPreferences, so every row shows the same stored user. Every position gets its own view
 * type and each holder is marked non-recyclable, so per-row changes such as disabled images or a
 * hidden separator stay with that row. setData appends to the shared list, and clear empties it
 * without notifying.
 */
package io.student.youwan.youadapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.student.youwan.R;
import io.student.youwan.activity.CommentItemsAdpater;
import io.student.youwan.activity.PhotoViewActivity;
import io.student.youwan.fragment.ywmy.YWQuesListFragment;
import io.student.youwan.util.DateUtil;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.youbean.QuestListBean;
import io.student.youwan.youbean.SubComments;
import io.student.youwan.youwanview.FloorView;
import io.student.youwan.youwanview.SubFloorFactory;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapters extends RecyclerView.Adapter<CommentAdapters.MyViewHolder> {
    /**
     * This is the same list object the caller passed in; clear and setData change it in place.
     */
    List<QuestListBean.DataBean.QuesBean> list;
    int position = 0;
    private YWQuesListFragment mContext;
    /**
     * Reassigned with a freshly loaded icon on each bind.
     */
    private  Drawable drawable;
    private CommentItemsAdpater commentItemAdapter;
    private FloorView floors_parent;
    /**
     * These three fields hold the resolved picture URLs for the row being bound, and they are
     * overwritten on each bind before Glide reads them.
     */
    private String path;
    private String path2;
    private String path3;

    public CommentAdapters(YWQuesListFragment context, List<QuestListBean.DataBean.QuesBean> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * No notify call follows, so the caller must refresh the RecyclerView after clearing.
     */
    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext.getContext()).inflate(R.layout.item_comment, parent, false);
        return new MyViewHolder(view, viewType);
    }

    /**
     * Appends rather than replaces, which lets pages accumulate; list must be non-null here.
     */
    public void setData(List<QuestListBean.DataBean.QuesBean> dateBeanList) {
        list.addAll(dateBeanList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Keeps this holder out of the recycle pool, so the states set below (disabled image2 and
        // image3, the hidden separator) are never reused for another post.
        holder.setIsRecyclable(false);
        QuestListBean.DataBean.QuesBean datas = list.get(position);
        // These three values belong to the stored user and are read on every bind, not per post;
        // the name falls back to the phone when it is empty.
        String phone = SharedPreferencesUtil.getInstance(mContext.getContext()).getSP("phone");
        String name = SharedPreferencesUtil.getInstance(mContext.getContext()).getSP("stu_name");
        String head = SharedPreferencesUtil.getInstance(mContext.getContext()).getSP("stu_file");

        final List<String> pic_urls = datas.getPic_urls();
        if (pic_urls != null && pic_urls.size() > 0) {
            holder.lin_image.setVisibility(View.VISIBLE);

            if (pic_urls.size() == 1) {
                // With a single picture, image2 and image3 are disabled, so their click handlers
                // below never fire.
                holder.image2.setEnabled(false);
                holder.image3.setEnabled(false);
                if (pic_urls.get(0).contains("http")){
                    path = pic_urls.get(0);
                }else{
                    path = "http://"+pic_urls.get(0);
                }
                Glide.with(mContext).load(path).into(holder.image1);
            } else if (pic_urls.size() == 2) {
                holder.image3.setEnabled(false);
                if (pic_urls.get(0).contains("http")){
                    path = pic_urls.get(0);
                    path2 = pic_urls.get(1);

                }else{
                    path = "http://" + pic_urls.get(0);
                    path2 = "http://" + pic_urls.get(1);
                }
                Glide.with(mContext).load(path).into(holder.image1);
                Glide.with(mContext).load(path2).into(holder.image2);
            } else if (pic_urls.size() == 3) {

                if (pic_urls.get(0).contains("http")){
                    path = pic_urls.get(0);
                    path2 = pic_urls.get(1);
                    path3 = pic_urls.get(2);

                }else {
                    path = "http://" + pic_urls.get(0);
                    path2 = "http://" + pic_urls.get(1);
                    path3 = "http://" + pic_urls.get(2);
                }
                Glide.with(mContext).load(path).into(holder.image1);
                Glide.with(mContext).load(path2).into(holder.image2);
                Glide.with(mContext).load(path3).into(holder.image3);

            }
        }

        Glide.with(mContext).load("http://" + head).into(holder.head);
        holder.desc.setText(datas.getContent());
        if (TextUtils.isEmpty(name)){
            holder.name.setText(phone);
        }else {
            holder.name.setText(name);
        }

        String stringTime = DateUtil.getStringTime(datas.getAt());
        holder.time.setText(stringTime);
        holder.project.setText(datas.getPname() );
        holder.ques_type.setText(datas.getQtname());

        // A new CommentItemsAdpater is built on each bind, and setOnclick reads this field, so the
        // field must be assigned before setOnclick runs.
        commentItemAdapter = new CommentItemsAdpater(mContext.getContext());

        setOnclick();

        final List<QuestListBean.DataBean.QuesBean.RepsBean> reps = datas.getReps();
        if (reps != null && reps.size() > 0) {
            // Replies are wrapped in SubComments and handed to the row's FloorView, together with
            // the row position, the fragment and a SubFloorFactory, before init() is called.
            SubComments comments = new SubComments(reps);
            if (holder.floors_parent != null) {
                holder.floors_parent.setComments(comments);
                holder.floors_parent.setPosition(position);
                holder.floors_parent.setFragment(mContext);
                holder.floors_parent.setFactory(new SubFloorFactory());
                holder.floors_parent.init();
            }
        } else {
            // Rows without replies hide the view with id view.
            holder.viewById.setVisibility(View.GONE);
        }
        /**
         * 图片查看
         * 这里有3张图片可以来看看
         */
        holder.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext.getActivity(), PhotoViewActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                // currentPosition picks the picture shown first: 0 here, and 1 and 2 in the next
                // two handlers.
                intent.putExtra("currentPosition", 0);
                intent.putExtra("type", 1);
                mContext.getActivity().startActivity(intent);
            }
        });
        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext.getActivity(), PhotoViewActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                intent.putExtra("currentPosition", 1);
                intent.putExtra("type", 1);
                mContext.getActivity().startActivity(intent);

            }
        });
        holder.image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext.getActivity(), PhotoViewActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                intent.putExtra("currentPosition", 2);
                intent.putExtra("type", 1);
                mContext.getActivity().startActivity(intent);
            }
        });

        String title = datas.getTitle();
        // The two leading spaces give the icon a character to replace, plus a gap before the
        // title.
        String str = "  " + title;
        SpannableString spannableString = new SpannableString(str);
        drawable = mContext.getResources().getDrawable(R.mipmap.wen);
        // The icon is sized to 22dp square through its bounds, which ImageSpan uses both for
        // measuring and for drawing.
        int with = DensityUtil.dp2px(mContext.getContext(), 22);
        int heigh = DensityUtil.dp2px(mContext.getContext(), 22);
        drawable.setBounds(0, 0, with, heigh);
        ImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        // The span covers only index 0, the first of the two spaces.
        spannableString.setSpan(imageSpan, 0, 1, 1);

        holder.title.setLineSpacing(12,1); //此方法调整行间距
        holder.title.setText(spannableString);

    }

    /**
     * Draws its drawable centred on the text line rather than sitting on the baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable drawable) {
            super(drawable);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // image to draw
            Drawable b = getDrawable();
            // font metrics of text to be replaced
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // y is the baseline and ascent is negative, so the first term is the line's vertical
            // midpoint, and subtracting half the drawable height centres the icon on it. Example:
            // y=100, ascent=-40 and descent=10 give 85; with a bounds bottom of 44, transY is 63,
            // and the canvas is then moved 5px higher, to 58.
            int transY = ((y + fm.descent + y + fm.ascent) / 2
                    - b.getBounds().bottom / 2);
            // save and restore keep the translation to this icon, so the text drawn after it is
            // not shifted.
            canvas.save();
            canvas.translate(x, transY - 5);
            b.draw(canvas);
            canvas.restore();
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, whereas setData needs a list to exist.
        return list == null ? 0 : list.size();
    }

    public void setOnclick() {
        // Listeners are registered on the adapter built for the current bind.
        commentItemAdapter.setOnItemClickListener(new CommentItemsAdpater.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemClickAll() {
            }

            @Override
            public void onItemPick() {
            }
        });
    }



    private void setData(MyViewHolder holder) {
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never binds a
        // holder created for one position to another position.
        return position;
    }

    /**
     * Looks up all of the row's views once, when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView desc,name,time,title,project,ques_type;
        CircleImageView head;
        FloorView floors_parent;
        ImageView image1,image2,image3;
        LinearLayout lin_image;
        View viewById;

        public MyViewHolder(View view, int viewType) {
            super(view);
            desc = view.findViewById(R.id.desc);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            title = view.findViewById(R.id.title);
            head = view.findViewById(R.id.head);
            project = view.findViewById(R.id.project);
            ques_type = view.findViewById(R.id.ques_type);
            floors_parent = view.findViewById(R.id.floors_parent);
            image1 = view.findViewById(R.id.image1);
            image2 = view.findViewById(R.id.image2);
            image3 = view.findViewById(R.id.image3);
            lin_image = view.findViewById(R.id.lin_image);
            viewById = view.findViewById(R.id.view);
        }

    }

}
