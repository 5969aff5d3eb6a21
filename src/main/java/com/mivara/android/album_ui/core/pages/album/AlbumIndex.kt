/*
 * Hosts the album picker as a Compose entry point. It finds the hosting FragmentActivity, builds
 * the AlbumViewModel from the open options and shows the main album screen inside a NavDisplay
 * back stack. Permission state is pushed into the view model when the options change, on every
 * resume and after a read-permission request finishes. A camera capture asks for permissions and
 * creates a temporary output request, stores it as pending, then fires one of two activity-result
 * launchers. The launcher callback takes that pending request and either finalizes the media or
 * cleans it up.
 */
package com.mivara.android.album_ui.core.pages.album

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.ui.NavDisplay
import kotlinx.coroutines.launch
import java.io.File

import com.mivara.android.album_ui.Album
import com.mivara.android.album_ui.AlbumMediaType
import com.mivara.android.album_ui.AlbumOpenOptions
import com.mivara.android.album_ui.core.animator.albumPopTransitionSpec
import com.mivara.android.album_ui.core.animator.albumPredictivePopTransitionSpec
import com.mivara.android.album_ui.core.animator.albumTransitionSpec
import com.mivara.android.album_ui.core.animator.rememberAlbumNavEntryDecorators
import com.mivara.android.album_ui.core.utils.AlbumCaptureRequest
import com.mivara.android.album_ui.core.utils.AlbumCaptureUtils
import com.mivara.android.album_ui.core.utils.buildAlbumCameraPermissions
import com.mivara.android.album_ui.core.utils.buildAlbumReadPermissions
import com.mivara.android.album_ui.core.utils.resolveAlbumPermissionAccessState
import com.mivara.android.permission_ui.PermissionService

/**
 * 相册包的宿主入口。
 *
 * 行为分组：
 * 1. 维护 Activity、生命周期与 ViewModel 依赖；
 * 2. 处理相册读取权限与相机权限；
 * 3. 处理相机拍照/录像结果；
 * 4. 通过 NavDisplay 承载相册主页面。
 */
@Composable
fun AlbumIndex(
    options: AlbumOpenOptions,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // This is null when no FragmentActivity sits in the context chain; then permission requests,
    // camera capture and preview all return without doing anything.
    val activity = remember(context) { context.findFragmentActivity() }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The application context is cast directly, so a value that is not an Application throws
    // ClassCastException here.
    val application = context.applicationContext as Application
    // viewModel() only uses this factory when no AlbumViewModel exists yet for the default key in
    // the current ViewModelStoreOwner, so a new factory for new options does not replace an
    // existing view model.
    val factory = remember(options, application) {
        AlbumViewModel.provideFactory(application, options)
    }
    val viewModel: AlbumViewModel = viewModel(
        factory = factory
    )

    // The request is saved through captureRequestSaver, so it survives recreation of the host
    // while the camera app is in front; null means no capture is in flight.
    var pendingCaptureRequest by rememberSaveable(stateSaver = captureRequestSaver) { mutableStateOf<AlbumCaptureRequest?>(null) }
    // Plain remember, unlike the pending request, so an open type dialog is not restored after
    // recreation.
    var showCaptureTypeDialog by remember { mutableStateOf(false) }

    val captureMediaTypes = remember(options) {
        // The number of capturable types decides what the camera button does: nothing, a direct
        // capture or the type dialog.
        AlbumMediaType.entries.filter(options::canCapture)
    }
    // The back stack starts with only the main route, so the first back press leaves through
    // onBack.
    val backStack = rememberNavBackStack(AlbumMainRoute)
    val scope = rememberCoroutineScope()
    val takePictureLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ) { success ->
        val pendingRequest = pendingCaptureRequest
        // The pending request is cleared before it is checked, so the same request is never
        // finalized or cleaned up twice; a result that arrives with no pending request is ignored.
        pendingCaptureRequest = null
        if (pendingRequest == null) return@rememberLauncherForActivityResult
        if (success) {
            // Finalizing runs in the composition's coroutine scope, which is cancelled when
            // AlbumIndex leaves composition.
            scope.launch {
                AlbumCaptureUtils.finalizeCapturedMedia(context, pendingRequest)
            }
        } else {
            // A failed or cancelled capture is cleaned up at once, with no coroutine.
            AlbumCaptureUtils.cleanupFailedCapture(context, pendingRequest)
        }
    }
    // Same pending-request handling as the picture launcher, applied to video results.
    val captureVideoLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.CaptureVideo()
    ) { success ->
        val pendingRequest = pendingCaptureRequest
        pendingCaptureRequest = null
        if (pendingRequest == null) return@rememberLauncherForActivityResult
        if (success) {
            scope.launch {
                AlbumCaptureUtils.finalizeCapturedMedia(context, pendingRequest)
            }
        } else {
            AlbumCaptureUtils.cleanupFailedCapture(context, pendingRequest)
        }
    }

    // 进入页面或打开参数变化时同步一次权限状态。
    LaunchedEffect(options) {
        // The first sync passes forceRefresh = false; only later syncs force a refresh.
        syncPermissionState(viewModel, context, options, autoRefresh = false)
    }

    // 页面每次 RESUME 时重新同步权限状态并自动刷新。
    DisposableEffect(lifecycleOwner, options) {
        // Syncing on every resume lets permission changes made while the page was paused show up,
        // with a forced refresh.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                syncPermissionState(viewModel, context, options, autoRefresh = true)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed when the lifecycle owner or the options change, or when the page
        // leaves composition, so an observer holding old options does not keep firing.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // System back pops an inner route when one exists and otherwise hands control to onBack to
    // close the album.
    NavDisplay(
        backStack = backStack,
        onBack = {
            if (backStack.size > 1) {
                backStack.removeLastOrNull()
            } else {
                onBack()
            }
        },
        entryDecorators = rememberAlbumNavEntryDecorators(),
        transitionSpec = albumTransitionSpec(),
        popTransitionSpec = albumPopTransitionSpec(),
        predictivePopTransitionSpec = albumPredictivePopTransitionSpec(),
        entryProvider = entryProvider {
            entry<AlbumMainRoute> {
                // The screen's back button calls onBack directly and does not pop the back stack
                // first.
                AlbumScreen(
                    model = viewModel,
                    options = options,
                    onBackClick = onBack,
                    onConfirmClick = {
                        val result = viewModel.buildSelectedResult()
                        Album.dispatchResult(result)
                        onBack()
                    },
                    onCameraClick = {
                        when (captureMediaTypes.size) {
                            // For example, options that allow only video give a size of 1, so
                            // video capture starts at once; options that allow both open the
                            // dialog.
                            0 -> Unit
                            1 -> requestCameraAndCapture(
                                activity = activity,
                                context = context,
                                takePictureLauncher = takePictureLauncher,
                                captureVideoLauncher = captureVideoLauncher,
                                setPendingRequest = { pendingCaptureRequest = it },
                                type = captureMediaTypes.first()
                            )
                            else -> showCaptureTypeDialog = true
                        }
                    },
                    onOpenSettingsClick = {
                        requestAlbumPermissions(activity, context, options, viewModel)
                    },
                    onPreviewClick = { mediaList, index, bounds ->
                        if (activity != null) {
                            // Preview needs a FragmentActivity, so the click is dropped when none
                            // was found.
                            Album.preview(activity, mediaList, index, "", sourceBounds = bounds)
                        }
                    }
                )
            }
        }
    )

    if (showCaptureTypeDialog) {
        // The confirm button captures a picture and the dismiss button records video; dismissing
        // outside the dialog just closes it without capturing.
        AlertDialog(
            onDismissRequest = { showCaptureTypeDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showCaptureTypeDialog = false
                        requestCameraAndCapture(
                            activity = activity,
                            context = context,
                            takePictureLauncher = takePictureLauncher,
                            captureVideoLauncher = captureVideoLauncher,
                            setPendingRequest = { pendingCaptureRequest = it },
                            type = AlbumMediaType.Image
                        )
                    }
                ) {
                    Text("拍照")
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showCaptureTypeDialog = false
                        requestCameraAndCapture(
                            activity = activity,
                            context = context,
                            takePictureLauncher = takePictureLauncher,
                            captureVideoLauncher = captureVideoLauncher,
                            setPendingRequest = { pendingCaptureRequest = it },
                            type = AlbumMediaType.Video
                        )
                    }
                ) {
                    Text("录像")
                }
            },
            title = { Text("选择拍摄类型") },
            text = { Text("请选择要拍摄的内容") }
        )
    }
}

// The camera's pending request outlives the host's recreation, so its result still finalizes or cleans it up.
private val captureRequestSaver = Saver<AlbumCaptureRequest?, ArrayList<String?>>(
    save = { request -> request?.let { arrayListOf(it.outputUri.toString(), it.sourceFile?.path, it.mediaType.name) } },
    restore = { AlbumCaptureRequest(Uri.parse(it[0]), it[1]?.let(::File), AlbumMediaType.valueOf(it[2]!!)) }
)

// 沿 ContextWrapper 链向上查找宿主 FragmentActivity。
private fun Context.findFragmentActivity(): FragmentActivity? {
    // The walk unwraps baseContext step by step; for example, a theme wrapper around an activity
    // reaches the activity in one step.
    var current: Context = this
    while (current !is FragmentActivity) {
        // A context that is neither a FragmentActivity nor a wrapper ends the search with null.
        if (current !is ContextWrapper) return null
        current = current.baseContext
    }
    return current
}

// 根据当前系统权限解析访问状态并同步给 ViewModel。
private fun syncPermissionState(
    viewModel: AlbumViewModel,
    context: Context,
    options: AlbumOpenOptions,
    autoRefresh: Boolean
) {
    // autoRefresh is passed on as forceRefresh, so the view model gets the new access state
    // together with whether to reload.
    viewModel.updatePermissionState(
        permissionAccessState = context.resolveAlbumPermissionAccessState(options),
        forceRefresh = autoRefresh
    )
}

/**
 * Read permissions go through PermissionService's media-upgrade request; the callback resyncs with
 * a forced refresh without looking at the outcome.
 */
private fun requestAlbumPermissions(
    activity: FragmentActivity?,
    context: Context,
    options: AlbumOpenOptions,
    viewModel: AlbumViewModel
) {
    // Without an activity nothing is requested and the view model is not resynced.
    if (activity == null) return
    PermissionService.requestPermissionForMediaUpgrade(
        activity = activity,
        permissions = context.buildAlbumReadPermissions(options),
        extraMessage = ALBUM_PERMISSION_MESSAGE
    ) {
        syncPermissionState(
            viewModel = viewModel,
            context = context,
            options = options,
            autoRefresh = true
        )
    }
}

// 拍摄前按目标资源类型申请相机相关权限，授权后创建临时输出文件并启动拍摄。
private fun requestCameraAndCapture(
    activity: FragmentActivity?,
    context: Context,
    takePictureLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    captureVideoLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    setPendingRequest: (AlbumCaptureRequest?) -> Unit,
    type: AlbumMediaType
) {
    if (activity == null) return
    PermissionService.requestPermission(
        activity = activity,
        permissions = context.buildAlbumCameraPermissions(type),
        extraMessage = CAMERA_PERMISSION_MESSAGE
    ) { result ->
        if (result.hasDeniedPermission()) {
            // If any permission is denied, no temporary request is created and the pending request
            // is left unchanged.
            return@requestPermission
        }
        val request = AlbumCaptureUtils.createTempCaptureRequest(context, type)
        // The request must be stored before the launch, because the launcher callback reads it to
        // finalize or clean up the output.
        setPendingRequest(request)
        when (type) {
            // The camera app writes into request.outputUri, and finalizeCapturedMedia or
            // cleanupFailedCapture later works on that same request.
            AlbumMediaType.Image -> takePictureLauncher.launch(request.outputUri)
            AlbumMediaType.Video -> captureVideoLauncher.launch(request.outputUri)
        }
    }
}

/**
 * Sent as extraMessage with read-permission requests.
 */
private const val ALBUM_PERMISSION_MESSAGE = "用于读取系统相册中的图片和视频，便于完成当前选择。"
/**
 * Sent as extraMessage with camera-permission requests before a capture.
 */
private const val CAMERA_PERMISSION_MESSAGE = "用于拍摄媒体并将新内容写入相册，便于直接完成当前选择。"
