/*
 * Renders each feed in a FeedBean as a card in the given LinearLayout, replacing earlier cards.
 * ServiceType, keyed by the feed's bizType, supplies the card's icon, name, name colour,
 * description view and, for page-based services, a URL pattern. Tapping a card calls open, which
 * sends bizType 2, 3, 4 and 5 to native detail screens. Every other type goes to WebViewActivity,
 * or does nothing when ServiceType has no URL for it.
 */
package com.wb.sc.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.activity.carpool.CarpoolPassengerDetailActvitiy;
import com.wb.sc.activity.housekeeping.HousekeepingDetailActivity;
import com.wb.sc.activity.houserental.HouserentalDetailActivity;
import com.wb.sc.entity.FeedBean;
import com.wb.sc.entity.ServiceType;
import com.wb.sc.http.ServiceUrlManager;
import com.wb.sc.webview.WebViewActivity;

/**
 * Draws the service messages (feeds) as cards into a container. ServiceType gives each card its
 * icon, name and description view (tv_desc1, ll_desc2 for an amount, tv_desc3); a tap opens the
 * service's detail screen, or its page when the service has one.
 */
public class MyServiceManager {
    /**
     * The context used to inflate cards, resolve colours and start the detail screens.
     */
    private Context context;
    /**
     * The container that holds the cards; it is cleared at the start of every render.
     */
    private LinearLayout container;

    public MyServiceManager(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
    }

    public void removeAllviews() {
        container.removeAllViews();
    }

    /** Replaces the cards by those of the feeds; null shows none. */
    public void renderData(FeedBean feedBean) {
        // The old cards are cleared first, so a null or empty feed list leaves the container
        // empty.
        removeAllviews();
        if (feedBean == null || feedBean.items == null) {
            return;
        }
        for (final FeedBean.Feed feed : feedBean.items) {
            // The card is inflated against the container so it gets its layout params, but it is
            // not attached yet; addView below adds it once it is filled in.
            View card = LayoutInflater.from(context).inflate(R.layout.item_service_feed, container, false);
            ((ImageView) card.findViewById(R.id.iv_icon)).setImageResource(ServiceType.getIcon(feed.bizType));
            TextView name = (TextView) card.findViewById(R.id.tv_name);
            name.setText(ServiceType.getName(feed.bizType));
            // ServiceType.getColor returns a colour resource id, which is resolved to a colour
            // here.
            name.setTextColor(context.getResources().getColor(ServiceType.getColor(feed.bizType)));
            ((TextView) card.findViewById(R.id.tv_time)).setText(feed.createTime);
            ((TextView) card.findViewById(R.id.tv_title)).setText(feed.title);
            // With houseInfo "A-101" and extendInfo "200", desc is "A-101,200"; with houseInfo
            // empty it is "200" alone.
            String desc = TextUtils.isEmpty(feed.houseInfo) ? feed.extendInfo : feed.houseInfo + "," + feed.extendInfo;
            // A null extendInfo is passed as "" so ServiceType.getDesc always receives a string.
            int descId = ServiceType.getDesc(feed.bizType, feed.extendInfo == null ? "" : feed.extendInfo);
            // ll_desc2 is the amount layout: houseInfo and extendInfo go into their own fields, so
            // "200" is shown as "200元", instead of the combined desc.
            if (descId == R.id.ll_desc2) {
                ((TextView) card.findViewById(R.id.tv_house)).setText(feed.houseInfo);
                ((TextView) card.findViewById(R.id.tv_money)).setText(feed.extendInfo + "元");
                card.findViewById(R.id.ll_desc2).setVisibility(View.VISIBLE);
            } else if (descId > 0) {
                // Any other positive id names a TextView in the card that shows desc. An id of 0
                // or below leaves every description view as the layout defines it.
                TextView descView = (TextView) card.findViewById(descId);
                descView.setText(desc);
                descView.setVisibility(View.VISIBLE);
            }
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // feed is final so the listener can read it.
                    open(feed);
                }
            });
            container.addView(card);
        }
    }

    /**
     * Chooses the target screen from bizType and passes bizId under the extra key that screen
     * reads.
     */
    private void open(FeedBean.Feed feed) {
        Intent intent;
        if (feed.bizType == 2) {
            intent = new Intent(context, HousekeepingDetailActivity.class);
            intent.putExtra("houseId", feed.bizId);
        } else if (feed.bizType == 3 || feed.bizType == 4) {
            intent = new Intent(context, CarpoolPassengerDetailActvitiy.class);
            intent.putExtra("carpoolId", feed.bizId);
        } else if (feed.bizType == 5) {
            intent = new Intent(context, HouserentalDetailActivity.class);
            intent.putExtra("id", feed.bizId);
        } else {
            // The URL pattern takes bizId through String.format and is then made absolute by
            // ServiceUrlManager.
            String url = ServiceType.getUrl(feed.bizType);
            if (TextUtils.isEmpty(url)) {
                // Types with no page URL have nowhere to go, so the tap does nothing.
                return;
            }
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("URL", ServiceUrlManager.getServiceAbsUrl(String.format(url, feed.bizId)));
            // feedId passes the feed's own id, separate from bizId, to the web page screen.
            intent.putExtra("feedId", feed.id);
        }
        context.startActivity(intent);
    }
}
