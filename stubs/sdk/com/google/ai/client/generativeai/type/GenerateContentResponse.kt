// Stand-in for the Gemini client's GenerateContentResponse (com.google.ai.client.generativeai.type).
// Only the member the app reads: text.
package com.google.ai.client.generativeai.type

class GenerateContentResponse internal constructor(val text: String?)
