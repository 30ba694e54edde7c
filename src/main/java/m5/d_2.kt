package m5

/** A feature a Google Play service offers (play-services-basement's Feature). */
typealias d_2 = com.google.android.gms.common.Feature
