// Stand-in for the Gemini client's Content and its content { } builder
// (com.google.ai.client.generativeai.type), which no registry serves. Only the members the app calls:
// content { image(bitmap); text(prompt) }.
package com.google.ai.client.generativeai.type

import android.graphics.Bitmap

class Content internal constructor(
    internal val images: List<Bitmap>,
    internal val texts: List<String>,
) {

    class Builder {
        private val images = mutableListOf<Bitmap>()
        private val texts = mutableListOf<String>()

        fun image(image: Bitmap): Builder = apply { images.add(image) }

        fun text(text: String): Builder = apply { texts.add(text) }

        fun build() = Content(images.toList(), texts.toList())
    }
}

fun content(init: Content.Builder.() -> Unit): Content = Content.Builder().apply(init).build()
