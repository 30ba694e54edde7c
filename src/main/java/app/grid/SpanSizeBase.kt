package app.grid

import androidx.recyclerview.widget.GridLayoutManager

/** The span size lookup of the gallery grids; kind is the lookup's span for plain rows. */
abstract class SpanSizeBase(val kind: Int) : GridLayoutManager.SpanSizeLookup()
