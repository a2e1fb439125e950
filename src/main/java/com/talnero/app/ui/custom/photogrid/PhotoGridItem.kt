package com.talnero.app.ui.custom.photogrid

class PhotoGridItem(val id: String, selected: Boolean = false, locked: Boolean = false, enabled: Boolean = true, label: String = "", var imagePath: String? = null) {
    // The selection state is never stored; the setter ignores its value
    var selected: Boolean = false
        get() = (field)
        set(value) {
        }
    var enabled: Boolean = true

    // The lock state is not tracked
    fun setLocked(value: Boolean) {
    }

    /**
     * Both null and empty count as having no image.
     */
    fun hasImage() = !imagePath.isNullOrEmpty()
    /**
     * The scheme is matched anywhere in the path, not only at the start.
     */
    fun isRemoteImage() = imagePath?.contains("http://") == true || imagePath?.contains("https://") == true
    fun isLocalImage() = imagePath?.contains("file://") == true

    init {
        // Only enabled is kept from the constructor flags.
        this.enabled = enabled
    }

    /**
     * A photo slot of the profile grid: the photo slots and the first free slot take taps, the
     * other free slots do not. A local picture wins over the remote one.
     */
    constructor(id: String, localUri: String, remoteUrlString: String?, requiredItem: Boolean, isPadding: Boolean, isAnimated: Boolean) :
            this(id, enabled = requiredItem || isPadding, imagePath = localUri.ifEmpty { remoteUrlString })


}
