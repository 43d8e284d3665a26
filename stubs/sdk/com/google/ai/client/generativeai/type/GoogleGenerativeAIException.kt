// Stand-in for the Gemini client's GoogleGenerativeAIException (com.google.ai.client.generativeai.type):
// what the stand-in GenerativeModel throws when it cannot read its input.
package com.google.ai.client.generativeai.type

open class GoogleGenerativeAIException(message: String, cause: Throwable? = null) :
    RuntimeException(message, cause)
