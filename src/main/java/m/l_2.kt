package m

/** A menu being built or shown (appcompat's MenuBuilder). */
typealias l_2 = androidx.appcompat.view.menu.MenuBuilder
