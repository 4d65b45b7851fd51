package app.common

import java.util.Date
import app.cleaning.CleaningType

class ChapterRecord(
    val rowId: Long,
    val author: CleaningType?,
    val middleTitle: String,
    val createdAt: Date,
    val updatedAt: Date,
    val progress: Float
)
