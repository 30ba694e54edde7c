package usecase

import app.label.repository.LabelItemRepository
import com.app.label.repository.LabelRepository

/** The labels and the items they hold, for the screens that show both. */
class LabelItemsUseCase(val labelRepository: LabelRepository, val labelItemRepository: LabelItemRepository)
