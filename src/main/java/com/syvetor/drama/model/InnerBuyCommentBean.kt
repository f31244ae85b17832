package com.syvetor.drama.model

import androidx.annotation.DrawableRes

/** A user comment shown on the membership page: the user's head picture, name, comment and time. */
data class InnerBuyCommentBean(
    @DrawableRes val headResId: Int,
    val name: String,
    val comment: String,
    val time: String
)
