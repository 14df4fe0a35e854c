// Stand-in for the IP-location service the consent dialog asks for the user's region (its host is
// not known and no such server can be reached here): it answers with the region of the device's
// locale.
package unnamed

import java.util.Locale

object IpLocation {
    fun address(): String = Locale.getDefault().displayCountry
}
