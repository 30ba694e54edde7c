package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** Holds the analytics tracker that the sheets and dialogs log their events to. */
class AnalyticsHelper(val tracker: FirebaseAnalytics)
