// Stand-in for the open-source licences screen of play-services-oss-licenses (OssLicensesMenuActivity), which no
// registry here serves. A plain activity written from its caller (HelpFragment starts it with an explicit intent):
// it lists the libraries named in the app's res/raw/third_party_license_metadata and, on a tap, shows that library's
// licence from res/raw/third_party_licenses. Its title is the activity's label in the manifest.
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val licenses = readLicenses()

        val listView = ListView(this)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, licenses.map { it.first })
        listView.setOnItemClickListener { _, _, position, _ ->
            val (name, text) = licenses[position]
            AlertDialog.Builder(this)
                .setTitle(name)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        setContentView(listView)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Each metadata line is "start:length name": the byte range of that library's licence in the
     * licences file. Returns (name, licence) pairs in the metadata's order.
     */
    private fun readLicenses(): List<Pair<String, String>> {
        val metadata = readRawResource(METADATA) ?: return emptyList()
        val licenses = readRawResource(LICENSES) ?: return emptyList()
        return String(metadata, Charsets.UTF_8).lines()
            .filter { it.isNotBlank() }
            .map { line ->
                val (range, name) = line.split(' ', limit = 2)
                val (start, length) = range.split(':').map { it.toInt() }
                name to String(licenses, start, length, Charsets.UTF_8)
            }
    }

    /**
     * The licence files are the app's resources, looked up by name in the app's package.
     */
    private fun readRawResource(name: String): ByteArray? {
        val id = resources.getIdentifier(name, "raw", packageName)
        if (id == 0) return null
        return resources.openRawResource(id).use { it.readBytes() }
    }

    private companion object {
        const val METADATA = "third_party_license_metadata"
        const val LICENSES = "third_party_licenses"
    }
}
