/*
 * Koin factory that gives each injection a new EasyImage picker offering camera and gallery,
 * without copying picked images to the public gallery.
 */
package pl.evtario.burgerking.di

import org.koin.dsl.module
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.EasyImage

val imagePickerModule = module {
    factory {
        EasyImage.Builder(get())
            .setChooserType(ChooserType.CAMERA_AND_GALLERY)
            .setCopyImagesToPublicGalleryFolder(false)
            .build()
    }
}
