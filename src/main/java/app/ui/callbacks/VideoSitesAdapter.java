/*
 * RecyclerView adapter for a fixed list of site shortcuts on the main screen. The constructor
 * fills siteList, onCreateViewHolder inflates video_sites_item rows, and onBindViewHolder sets
 * each row's icon and title from the SiteItem at that position. Each holder attaches a
 * SiteClickListener that reads the title at the row's current position and chooses an action from
 * it. Whatsapp goes through AdsManager.showAdThen with a ShowWhatsappFragmentAction; titles
 * without a case of their own go through showAdThen with a SearchSuggestionClickListener.
 */
package app.ui.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.MainActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import java.util.ArrayList;
import java.util.List;

public class VideoSitesAdapter extends RecyclerView.Adapter {
    /**
     * Supplies resources and strings, and serves as the host for showAdThen and for the store
     * intents.
     */
    public MainActivity activity;

    /**
     * Fills siteList with the seven entries. getItemCount, onBindViewHolder and clicks read from
     * siteList.
     */
    public VideoSitesAdapter(MainActivity activity) {
        this.siteList = new ArrayList<>();
        this.activity = activity;
        siteList = new ArrayList<>();
        // Insertion order is display order: positions 0 to 6 map to these entries, so position 3
        // is Whatsapp and position 6 is vk.
        siteList.add(new SiteItem(R.drawable.ic_facebook, "Facebook", "https://m.facebook.com"));
        siteList.add(new SiteItem(R.drawable.ic_twitter, "Twitter", "https://mobile.twitter.com"));
        siteList.add(new SiteItem(R.drawable.ic_instagram, "Instagram", "https://www.instagram.com"));
        siteList.add(new SiteItem(R.drawable.ic_whatsapp, "Whatsapp", "https://web.whatsapp.com/"));
        siteList.add(new SiteItem(R.drawable.ic_tumblr, "Tumblr", "https://www.tumblr.com"));
        siteList.add(new SiteItem(R.drawable.ic_dailymotion, "Dailymotion", "https://www.dailymotion.com"));
        siteList.add(new SiteItem(R.drawable.ic_vk, "vk", "https://m.vk.com"));
    }


    @Override
    public int getItemCount() {
        // Seven with the list as the constructor builds it.
        return siteList.size();
    }

    @Override
    public SiteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.video_sites_item, viewGroup, false);
        return new SiteViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // This cast holds because onCreateViewHolder() only ever creates SiteViewHolder instances.
        SiteViewHolder siteViewHolder = (SiteViewHolder) holder;
        SiteItem siteItem = siteList.get(i);
        // The icon is loaded from the activity's resources by the SiteItem's drawable id, and the
        // title text is set directly.
        siteViewHolder.siteIcon.setImageDrawable(activity.getResources().getDrawable(siteItem.iconRes));
        siteViewHolder.siteName.setText(siteItem.title);
    }

    public class SiteViewHolder extends RecyclerView.ViewHolder {
        /**
         * Same object as VideoSitesAdapter.this, kept as a field on each holder.
         */
        public VideoSitesAdapter adapter = VideoSitesAdapter.this;

        public ImageView siteIcon;
        public TextView siteName;

        public SiteViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder, so binding a recycled row only replaces
            // their contents.
            siteIcon = itemView.findViewById(R.id.ivVideoSiteIcon);
            siteName = itemView.findViewById(R.id.ivVideoSiteName);

            // The listener is set once at creation, not in onBindViewHolder, so the row's data is
            // looked up at click time from its current position.
            itemView.setOnClickListener(new SiteClickListener());
        }

        public class SiteClickListener implements View.OnClickListener {
                public SiteViewHolder holder = SiteViewHolder.this;

                @Override
                public void onClick(View view) {

                    // The String switch matches with equals, so "Whatsapp" hits its case but
                    // "WhatsApp" would fall to default; getAdapterPosition returns
                    // RecyclerView.NO_POSITION (-1) while the row has no position, and
                    // siteList.get(-1) throws IndexOutOfBoundsException.
                    switch (siteList.get(getAdapterPosition()).title) {
                        case "Video Please":
                            openStore(activity.getString(R.string.package_one));
                            break;

                        case "Music Player":
                            openStore(activity.getString(R.string.package_three));
                            break;

                        case "Video Maker":
                            openStore(activity.getString(R.string.package_two));
                            break;

                        case "Whatsapp":
                            // showAdThen receives the action to run after its ad step.
                            AdsManager.showAdThen(activity, new ShowWhatsappFragmentAction(activity));

                            break;

                        default:
                            // Passes this click listener, whose holder field leads back to the
                            // row's SiteViewHolder.
                            AdsManager.showAdThen(activity, new SearchSuggestionClickListener(this));
                            break;
                    }
                }
        }

        /**
         * Tries the market: scheme first; on ActivityNotFoundException it opens the same listing
         * as a web address, and that second startActivity is not guarded.
         */
        public void openStore(String packageName) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    /**
     * One row's data: iconRes is a drawable id, title is displayed and drives the click switch,
     * and url is stored alongside them.
     */
    public class SiteItem {
        public int iconRes;
        public String title, url;

        public SiteItem(int iconRes, String title, String url) {
            this.iconRes = iconRes;
            this.title = title;
            this.url = url;
        }
    }
    /**
     * Declared last, but the constructor assigns it before any adapter method can run.
     */
    public List<SiteItem> siteList;
}
