/*
 * Returns whatever the label view model's findFavoriteLabel returns.
 */
package app.detail.label

import com.app.detail.DetailPageFragment

suspend fun DetailPageFragment.loadLabels() = labelViewModel.findFavoriteLabel()
