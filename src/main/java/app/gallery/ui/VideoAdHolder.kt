/*
 * A gallery holder with three kinds. Kind 0 shows a video thumbnail and its duration. Kind 1 is a
 * native ad row that starts an ad load when it is constructed. Any other kind shows only the item
 * name. The two lateinit fields change meaning with the kind, so bind and getItemType cast them to
 * whatever that kind expects. The secondary constructor sets up kind 1; for other kinds, both
 * fields must be assigned elsewhere before bind.
 */
package app.gallery.ui

import android.content.Context
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.ImageLoader
import app.gallery.adapter.GalleryItemViewHolder
import app.ui.AdRequest
import app.ui.AdRequestBuilder
import app.ui.EmptyAdSource
import app.ui.EmptyAdSourceStub
import app.ui.NativeAdBuilder
import app.ui.NativeAdLoaderBuilder
import app.ui.AdsHost
import app.ui.currentItems
import app.cast.CastPlayerActivity
import navigation.NavigationSelectedListener
import app.logging.AdLogger
import app.ads.NativeAdLoader
import app.label.LabelSelectionCallback
import com.app.core.model.Item
import com.app.core.model.Type
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.internal.ads.N8_2
import com.google.android.gms.internal.ads.ha_2

class VideoAdHolder(view: View, val kind: Int) : GalleryItemViewHolder(view) {

    lateinit var label: View
    // ImageView for kind 0, Context for kind 1, Type otherwise.
    lateinit var mediaView: Any

    /**
     * Builds an ad row in which label holds the template view and mediaView holds the context. Ads
     * are requested only when a cast route session exists and reports itself available.
     */
    constructor(context: Context) : this(
        LayoutInflater.from(context).inflate(R.layout.picker_item_video_date, null, false), 1
    ) {
        label = rootView.findViewById<TemplateView>(R.id.my_template)
        mediaView = context
        CastPlayerActivity.routeSession?.takeIf { it.isAvailable }?.also {
            val adRequest = AdRequestBuilder().apply {
                testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB")
            }.let(::AdRequest)
            val adUnitId = context.resources.getString(R.string.test_ad_unit_id)
            val clientFactory = AdsHost.instance.clientFactory
            val nativeAdBuilder = NativeAdLoaderBuilder(clientFactory, context, adUnitId, ha_2())
                .execute(context, false) as NativeAdBuilder

            // If attaching the listener fails, that is only logged as a warning, and loading goes
            // ahead without the listener.
            try {
                val rvadLoadedListener = NavigationSelectedListener(this, 23)
                nativeAdBuilder.setAdListener(N8_2(rvadLoadedListener, 1))
            } catch (e: RemoteException) {
                AdLogger.warn("Failed to add google native ad listener", e)
            }
            // If building the loader throws, a loader over an empty ad source is used instead, so
            // the load call below can still be made.
            val adLoader = try {
                NativeAdLoader(context, nativeAdBuilder.build())
            } catch (e: RemoteException) {
                AdLogger.error("Failed to build AdLoader.", e)
                NativeAdLoader(context, EmptyAdSource(EmptyAdSourceStub()))
            }
            // A RemoteException from the load is logged and swallowed rather than thrown out of
            // the constructor.
            try {
                adLoader.service.loadAds(adLoader.context.currentItems(adRequest), 4)
            } catch (e: RemoteException) {
                AdLogger.error("Failed to load ads.", e)
            }
        }
    }

    override fun bind(item: Item?, position: Int, payloads: List<Any>?) {
        when (kind) {
            0 -> {
                super.bind(item, position, payloads)
                // While selection mode is on, actionListener must be a LabelSelectionCallback. A
                // selected item's thumbnail is drawn at half opacity.
                val isSelected =
                    selectionMode && (actionListener as LabelSelectionCallback).isSelected(item!!)
                (mediaView as ImageView).alpha = if (isSelected) .5f else 1f
                (label as TextView).text = item?.duration
                ImageLoader.loadUri(
                    rootView.context,
                    Uri.parse(item?.primaryThumbnailImagePath!!),
                    mediaView as ImageView
                )
            }
            1 -> {
                super.bind(item, position, payloads)
                val applicationContext = mediaView as Context
                Log.i(
                    "NATIVE_AD_TEST",
                    applicationContext.resources.getString(R.string.test_ad_unit_id).toString()
                )
                Log.i(
                    "ITEMR",
                    "position: $position, " +
                            "index: ${item?.sourceId}, " +
                            "name: ${item?.name}, " +
                            "duration: ${item?.duration} - Bind"
                )
                // Ad rows dim the whole item view in selection mode, rather than a thumbnail.
                if (selectionMode)
                    itemView.alpha = .5f
                else
                    itemView.alpha = 1f
            }
            else -> {
                super.bind(item, position, payloads)
                (label as TextView).text = item?.name
            }
        }
    }

    /**
     * For kinds other than 0 and 1, the type is whatever Type was stored in mediaView, and the
     * cast throws if it holds anything else.
     */
    override fun getItemType() = when (kind) {
        0 -> Type.GALLERY_VIDEO
        1 -> Type.TYPE_AD
        else -> mediaView as Type
    }
}
