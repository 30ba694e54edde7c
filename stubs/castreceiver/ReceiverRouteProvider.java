// Stand-in for the media route provider through which Google Play services publishes Cast
// devices: it publishes the stand-in receiver (StandInReceiver) as one TV route to the real
// androidx MediaRouter.
package castreceiver;

import android.content.Context;
import android.content.IntentFilter;

import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteDiscoveryRequest;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;

public final class ReceiverRouteProvider extends MediaRouteProvider {
    public static final String ROUTE_ID = "stand-in-receiver";

    private final String applicationId;

    public ReceiverRouteProvider(Context context, String applicationId) {
        super(context);
        this.applicationId = applicationId;
    }

    private boolean selected;

    /**
     * The device answers discovery, when reachable: its route is published while an app discovers
     * routes and withdrawn when discovery stops, as a network provider's are; a selected route
     * (a connected device) stays.
     */
    @Override
    public void onDiscoveryRequestChanged(MediaRouteDiscoveryRequest request) {
        if (request != null && getDescriptor() == null && StandInReceiver.getInstance().isReachable()) {
            publishRoute();
        } else if (request == null && !selected) {
            setDescriptor(null);
        }
    }

    private void publishRoute() {
        IntentFilter filter = new IntentFilter();
        filter.addCategory(CastMediaControlIntent.categoryForCast(applicationId));
        filter.addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK);
        MediaRouteDescriptor route = new MediaRouteDescriptor.Builder(ROUTE_ID, "Living Room TV")
                .setDescription("Chromecast stand-in receiver")
                .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                .setVolumeHandling(MediaRouter.RouteInfo.PLAYBACK_VOLUME_FIXED)
                .setVolumeMax(20)
                .setVolume(10)
                .addControlFilter(filter)
                .setEnabled(true)
                .build();
        setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(route).build());
    }

    @Override
    public RouteController onCreateRouteController(String routeId) {
        return ROUTE_ID.equals(routeId) ? new RouteController() {
            @Override
            public void onSelect() {
                selected = true;
            }

            @Override
            public void onUnselect(int reason) {
                selected = false;
                if (getDiscoveryRequest() == null) {
                    setDescriptor(null);
                }
            }
        } : null;
    }
}
