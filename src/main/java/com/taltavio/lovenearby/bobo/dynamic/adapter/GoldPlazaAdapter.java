/*
 * Binds a list of video posts into RecyclerView rows, each showing a VideoView fed through an
 * HttpProxyCacheServer URL, a user name and a Glide-loaded avatar. Playback follows
 * AppConstant.isbofang: the prepared and completion listeners start the player only when it equals
 * 1, and completion also turns on looping. Whichever MediaPlayer last reported prepared or
 * completed is kept in one shared field, which guanbi stops (only when AppConstant.istuichu is 0)
 * and xiaohui releases. Tapping a video stops or restarts it and reports "xianshi" or "yincang" to
 * the OnItemClickListener, and a row whose video fails is removed from the list.
 */
package com.taltavio.lovenearby.bobo.dynamic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.taltavio.lovenearby.AppConstant;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.dynamic.bean.ShiPinBean;
import com.taltavio.lovenearby.bobo.view.CircleImageView;

import java.util.List;

public class GoldPlazaAdapter extends RecyclerView.Adapter<GoldPlazaAdapter.ViewHolder> {
    /**
     * The caller's list object itself is stored, so rows removed by the error listener disappear
     * from the caller's list too.
     */
    private List<ShiPinBean.DataBean>  list;
    private Context context;
    /**
     * Overwritten by every onCreateViewHolder call, so it only ever points at the most recently
     * inflated row.
     */
    private View view;
    private OnItemClickListener onItemClickListener;
    private String distance;
    /**
     * Obtained once in the constructor; it turns a remote video URL into a local URL that the
     * cache library serves and caches.
     */
    private HttpProxyCacheServer proxy;
    /**
     * One field shared by every row: the player from whichever row last fired onPrepared or
     * onCompletion, so guanbi and xiaohui act on that player alone.
     */
    private MediaPlayer mediaPlayer;
    public interface OnItemClickListener{
       void onClick(String biao);
    }
    public GoldPlazaAdapter(List<ShiPinBean.DataBean>  list, Context context, OnItemClickListener onItemClickListener) {
        this.list = list;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        proxy= MyApplication.getProxy(context);
    }
    /**
     * The click handler calls this listener without a null check, so it must be non-null by the
     * time any video is tapped.
     */
    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       view= LayoutInflater.from(context).inflate(R.layout.adapter_goldplaza,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The proxied URL goes through the shared proxyUrl field and is set as the VideoView's
        // path, so the first playback streams through the cache.
        proxyUrl=proxy.getProxyUrl(list.get(position).getPhotoUrl());

        holder.videoView.setVideoPath(proxyUrl);
        // Returning true marks the error as handled, so VideoView shows no error dialog. The row
        // at the holder's current adapter position is dropped, and any exception from that removal
        // (no position while the list is being redrawn) is swallowed.
        holder.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                holder.videoView.stopPlayback();
                try {
                    list.remove(holder.getAdapterPosition());

                    notifyDataSetChanged();
                }catch (Exception e){

                }
                return true;
            }
        });
        holder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch follows the player's live state: playing means report "xianshi" and
                // stop, otherwise report "yincang" and reload before starting. The reload uses the
                // position captured at bind time.
                if (  holder.videoView.isPlaying()){
                    onItemClickListener.onClick("xianshi");
                    holder.videoView.stopPlayback();
                }else{
                    onItemClickListener.onClick("yincang");
                    proxyUrl=proxy.getProxyUrl(list.get(position).getPhotoUrl());
                    holder.videoView.setVideoPath(list.get(position).getPhotoUrl());
                    holder.videoView.start();
                }

            }
        });
        holder.videoView.requestFocus();
        distance="";
        holder.name.setText(list.get(position).getUserName());
        Glide.with(context).load(list.get(position).getHeaderUrl()).into(holder.shopimg);
        holder.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Autoplay is gated the same way as in onPrepared; when isbofang is 1 the finished
                // clip restarts and is then set to loop.
                if(AppConstant.isbofang==1){
                    mp.start();
                    mp.setLooping(true);
                }
                // Recorded whatever the flag is, so guanbi and xiaohui can still reach a player
                // that was never started.
                mediaPlayer=mp;
            }
        });
        holder.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if(AppConstant.isbofang==1){
                    mp.start();
                }
                mediaPlayer=mp;
            }
        });

    }
    /**
     * Does nothing when no row has reported a player yet, or when istuichu is anything other than
     * 0.
     */
    public void  guanbi(){
       if (mediaPlayer!=null){
           if(AppConstant.istuichu==0){
               mediaPlayer.stop();
           }
       }

    }
    /**
     * Rebinding every row sets fresh paths and listeners, so playback resumes according to
     * isbofang.
     */
    public void start1(){
        notifyDataSetChanged();
    }
    /**
     * Only the last recorded player is released; players belonging to other rows are not touched.
     */
    public void  xiaohui(){
        if (mediaPlayer!=null){
            mediaPlayer.release();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three views from adapter_goldplaza once per inflated row, so binds don't search
     * the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public  VideoView videoView;
        public TextView name;
        public CircleImageView shopimg;
        public ViewHolder(View view) {
            super(view);
            videoView=view.findViewById(R.id.mVdgoldada_video);
            name=view.findViewById(R.id.mTvgoldada_name);
            shopimg=view.findViewById(R.id.mCivgoldada_shopimg);

        }
    }
    /**
     * Written on every bind and every play tap; the bind uses it right after setting it.
     */
    private  String proxyUrl;
}
