package app.grid

import androidx.recyclerview.widget.GridLayoutManager

/** The span size lookup of the gallery grids; kind tells the grids apart. */
abstract class SpanSizeBase(kind: Int) : GridLayoutManager.SpanSizeLookup()
