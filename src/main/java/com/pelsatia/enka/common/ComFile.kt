package com.pelsatia.enka.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipInputStream

import kotlin.math.roundToInt

/**
 * Common file function
 *
 */
object ComFile {

    /**
     * Is Exist file
     *
     * @param strFile path + file name
     * @return true if exist
     */
    fun isFileExist(strFile: String): Boolean {
        val fileTaget = File(strFile)
        return fileTaget.exists()
    }

    /**
     * Get file path in temporary folder on local storage.
     * for cache file
     */
    fun getTempFilePath(context: Context, strFName: String): String {
        return getTempFileDir(context) + "/" + strFName
    }

    /**
     * Get temporary folder path on local storage.
     * for cache file
     */
    fun getTempFileDir(context: Context): String {
        val rootDir = context.filesDir
        val localdir = rootDir.path + "/Temp"
        // mkdirs runs on every call, so the returned folder exists even if it was deleted since
        // the last call.
        File(localdir).mkdirs()
        return localdir
    }

    /**
     * Make Temporary folder on local storage.
     * for cache file
     */
    fun makeTempDir(context: Context) {
        val path = context.filesDir.path + "/Temp"
        val dir = File(path)
        if (!dir.isDirectory) {
            dir.mkdir()
        }
    }

    /**
     * Get gallery folder path on local storage.
     *
     */
    fun getGalleryFileDir(context: Context): String {
        val rootDir = context.filesDir
        val localdir = rootDir.path + "/Gallery"
        File(localdir).mkdirs()
        return localdir
    }

    /**
     * Make gallery folder on local storage.
     *
     */
    fun makeGalleryDir(context: Context) {
        val path = context.filesDir.path + "/Gallery"
        val dir = File(path)
        if (!dir.isDirectory) {
            dir.mkdir()
        }
    }


    /**
     * Get icon file path on local storage.
     *
     */
    fun getIconFilePath(context: Context, strUrl: String): String {

        // The Icon folder is not created here; makeIconDir must run before a file is written to
        // this path.
        val strFName = getFileNameFromUrl(strUrl)
        val localdir = context.filesDir.path + "/Icon"
        return "$localdir/$strFName"
    }

    /**
     * Make icon folder on local storage.
     *
     */
    fun makeIconDir(context: Context) {
        val path = context.filesDir.path + "/Icon"
        val dir = File(path)
        if (!dir.isDirectory) {
            dir.mkdir()
        }
    }

    /**
     * Delete all file at folder
     *
     */
    fun deleteChildFileFromDir(strDirPath: String) {
        val dirPath = File(strDirPath)

        if (dirPath.isDirectory) {
            // Only direct children are removed. File.delete fails on a folder that is not empty,
            // so such subfolders stay.
            val listFiles = dirPath.listFiles() ?: return
            for (fTemp in listFiles) {
                fTemp.delete()
            }
        }
    }

    /**
     * DeleteFile
     *
     */
    fun deleteFile(strPath: String) {
        try {
            val fTemp = File(strPath)
            if (fTemp.exists()) {
                fTemp.delete()
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * Get bitmap from local storage.
     *
     */

    fun getBitmapFromStorage(context: Context, uri: Uri?): Bitmap? {
        if (uri == null) return null
        var bitmap: Bitmap? = null
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Get bitmap from local storage.
     *
     */
    fun getBitmapFromStorage(context: Context, strUrl: String): Bitmap? {
        var bitmap: Bitmap? = null
        // ImageDecoder is only available from API 28 (P); older devices use the MediaStore
        // decoder. Both paths return null on failure.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, Uri.parse(strUrl))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            try {
                val source = ImageDecoder.createSource(context.contentResolver, Uri.parse(strUrl))
                bitmap = ImageDecoder.decodeBitmap(source)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    /**
     * save bitmap to local file and return File
     *
     * @param context  current app context
     * @param bitmap   bitmap data
     * @param name     save file name
     * @return file, or null on failure
     */
    fun getBitmapToFile(context: Context, bitmap: Bitmap, name: String): File? {
        // The name gets ".jpg" added and goes into the Gallery folder, replacing any file with the
        // same name.
        val file = File(getGalleryFileDir(context), "$name.jpg")
        try {
            val outputStream = FileOutputStream(file)

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            return file
        } catch (e: Exception) {
            return null
        }
    }

    /*
    http download code
    */
    fun httpDownloadFile(strUrl: String, strLocalPath: String): Boolean {
        var isDownSuccess = false
        try {
            // Only spaces are encoded; other characters in the URL are passed through as given.
            val strURL = strUrl.replace(" ".toRegex(), "%20")
            val urlHTTP = URL(strURL)
            val urlConn = urlHTTP.openConnection() as HttpURLConnection
            urlConn.connect()

            val nTotalSize = urlConn.contentLength
            val inputStream = urlConn.inputStream
            val fos = FileOutputStream(strLocalPath)         // Create local file

            var bufferSize: Int
            val buffer = ByteArray(BUFFER_SIZE)

            var nSum = 0
            bufferSize = inputStream.read(buffer)
            while (bufferSize >= 0) {
                fos.write(buffer, 0, bufferSize)
                nSum += bufferSize
                bufferSize = inputStream.read(buffer)
            }

            fos.flush()
            fos.close()

            inputStream.close()
            // When the server sends no length, contentLength is -1, so any download that reads to
            // the end counts as success.
            isDownSuccess = nSum >= nTotalSize
        } catch (e: Exception) {
            isDownSuccess = false
            e.printStackTrace()
            Log.d("XwNet", "download exception : " + e.message)
        }

        return isDownSuccess
    }

    /**
     * Get file name from url
     *
     * @param strUrl url address
     * @return file name
     */
    fun getFileNameFromUrl(strUrl: String): String {

        // A URL with no slash, or one ending in a slash, gives "". Any query string stays in the
        // name.
        val nPos = strUrl.lastIndexOf('/')
        if (nPos < 0)
            return ""

        return strUrl.substring(nPos + 1, strUrl.length)
    }

    /**
     * Resize image bitmap
     *
     * @param bitmap      Bitmap
     * @param nSize       Default size
     * @return resized bitmap
     */
    fun resizeXwBitmap(bitmap: Bitmap?, nSize: Int): Bitmap? {
        var bm = bitmap
        if (bm == null) return null

        try {
            val nW = bm.width
            val nH = bm.height

            // Only images larger than nSize on some side are scaled; smaller ones come back as the
            // same object.
            if (nW <= nSize && nH <= nSize) { // no resize necessary
            } else {
                var ndw = (nSize).toDouble()
                var ndh = (nSize).toDouble()

                // The longer side becomes nSize; a square image takes this branch.
                if (nW >= nH) {    // landscape: width = nSize
                    // Worked example: 2000x1000 with nSize 500 gives (2000-500)/2000*100 = 75, and
                    // 1000*75*0.01 = 750, so the height becomes 1000-750 = 250 and the result is
                    // 500x250, keeping the aspect ratio.
                    ndh = (nH - (nH * ((nW - nSize) / nW.toDouble() * 100.0) * 0.01).roundToInt()).toDouble()
                } else {
                    ndw = (nW - (nW * ((nH - nSize) / nH.toDouble() * 100.0) * 0.01).roundToInt()).toDouble()
                }

                bm = getResizedBitmap(bm, ndw.toInt(), ndh.toInt())  //scale image
            }
        } catch (e: Exception) {
            bm = null
        }

        return bm
    }

    fun getResizedBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap? {
        val width = bm.width
        val height = bm.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height

        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)

        val resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
        // The source bitmap is recycled here, so callers must not use the bitmap they passed in
        // after this returns.
        bm.recycle()
        return resizedBitmap
    }

    /**
     * Save bitmap data to local path
     *
     * @param bitmap        Bitmap data
     * @param strFilePath   Local save path(directory + file name)
     * @return              true on success, otherwise false.
     */
    fun saveBitmapToFileCache(bitmap: Bitmap?, strFilePath: String): Boolean {

        if (bitmap == null) return false

        val fileCacheItem = File(strFilePath)

        var out: OutputStream? = null

        try {
            // createNewFile returns false for a file that already exists; FileOutputStream then
            // truncates it.
            fileCacheItem.createNewFile()
            out = FileOutputStream(fileCacheItem)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)

        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            try {
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return true
    }

    /**
     * Check size allowed
     *
     * @param f         checking file
     * @param nMbyte    size allowd
     * @return          true if less size than allowed
     */
    fun isLimitSize(f: File?, nMbyte: Int): Boolean {
        if (f == null ) return false
        // Integer division floors the kilobytes. With nMbyte 2 the limit is 2048 KB, so a file of
        // 2,098,175 bytes still reads as 2048 KB and passes. A null file returns false.
        val nKbyte = f.length() / 1024
        return nKbyte <= nMbyte * 1024
    }

    fun unZipToString(strLocalPath: String): String {
        /*
        ** Only the first entry of the zip is read.
        */
        try{
            val fis: FileInputStream = FileInputStream(strLocalPath);
            val zis: ZipInputStream = ZipInputStream(fis);
            val bufString : StringBuffer = StringBuffer();

            // An archive with no entries gives "", the same result as an empty entry or any read
            // error.
            zis.getNextEntry() ?: return ""

            val br = BufferedReader(InputStreamReader(zis, "utf-8"))
            val buff = CharArray(1024)
            var nRead: Int
            while (true) {
                nRead = br.read(buff)
                // Reader.read returns -1 at end of stream, which ends the loop.
                if(nRead <= 0)
                    break
                bufString.append(buff,0, nRead)
            }
            br.close()
            return bufString.toString();

        } catch (e: Exception){
            return "";
        }
    }

    private val BUFFER_SIZE = 4096
}
