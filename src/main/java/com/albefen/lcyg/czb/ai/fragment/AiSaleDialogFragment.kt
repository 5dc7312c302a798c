/*
 * Records speech through SparkAsrController, shows the partial text as it arrives, and sends the
 * final non-blank text to the backend, which returns it as product lines. initData connects the
 * speech callbacks to the record button label, the text view and the wave view. Those callbacks
 * use safe calls, so they do nothing until initView has found the views. The returned lines are
 * matched by name against local products and posted as a sticky event. The dialog then opens the
 * AI sale screen, unless it was opened from that screen, and dismisses itself. newInstance stores
 * the arguments under the same keys that readArguments reads back.
 */
package com.albefen.lcyg.czb.ai.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ai.AiContent
import app.db2.ProductDao
import com.albefen.lcyg.czb.ai.activity.AiSaleActivity
import com.albefen.lcyg.czb.common.bean.Result2
import com.albefen.lcyg.czb.common.enums.EventType
import com.albefen.lcyg.czb.core.base.ApiResponse
import com.albefen.lcyg.czb.core.base.BaseDialogFragment2
import com.albefen.lcyg.czb.core.http.ApiClient
import com.albefen.lcyg.czb.core.http.ApiError
import com.albefen.lcyg.czb.core.http.HttpObserver
import com.albefen.lcyg.czb.core.ui.VoiceWaveView
import com.albefen.lcyg.czb.core.utils.ActivityNavigator
import com.albefen.lcyg.czb.core.utils.JsonUtils
import com.albefen.lcyg.czb.core.utils.SparkAsrController
import com.albefen.lcyg.czb.product.bean.Product
import com.albefen.lcyg.czb.vip.bean.Vip
import com.albefen.lcyg.fbj.R
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * 智能开单语音输入
 *
 * The spoken words go to the backend, which answers them as product lines (AiContent). The lines
 * start an AI sale, or are added to the open one when the dialog comes from the AI-sale screen.
 */
class AiSaleDialogFragment : BaseDialogFragment2<ViewBinding>() {

    /** 是否来自智能开单页面 */
    private var fromAiSale = false

    /** 当前客户 */
    private var vip: Vip? = null

    /**
     * Mirrors the recognizer: set when recording starts, cleared on stop or error. The record
     * button reads it to choose between starting and stopping.
     */
    private var recording = false
    /**
     * One controller per dialog, released in onDestroy.
     */
    private val asrController = SparkAsrController()
    private var textTv: TextView? = null
    private var recordBtn: TextView? = null
    private var waveView: VoiceWaveView? = null

    override fun readArguments(arguments: Bundle?, savedInstanceState: Bundle?) {
        // With no arguments the dialog acts as a new sale with no customer.
        fromAiSale = arguments?.getBoolean("FROM_AI_SALE") ?: false
        // The safe cast gives null when the key is absent or holds something other than a Vip.
        vip = arguments?.getSerializable("VIP") as? Vip
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_ai_sale, container, false)
        // ViewBinding has only getRoot, so this lambda is a binding whose root is the inflated
        // layout. The child views are looked up by id in initView.
        return ViewBinding { view }
    }

    override fun initData() {
        asrController.setCallback(object : SparkAsrController.SpeechCallback {
            override fun onRecordingStarted() {
                recording = true
                recordBtn?.text = "说完了"
            }

            override fun onIntermediateResult(text: String) {
                textTv?.text = text
            }

            override fun onFinalResult(text: String) {
                textTv?.text = text
                // A blank final result, such as silence, sends no request.
                if (text.isNotBlank()) parseText(text)
            }

            override fun onStopped() {
                recording = false
                recordBtn?.text = "开始说话"
                // Flattens the wave bars once listening has stopped.
                waveView?.collapseBars()
            }

            override fun onMaxDurationReached() {
            }

            override fun onError(code: Int, msg: String, sid: String) {
                recording = false
                recordBtn?.text = "开始说话"
                // Only the message is shown; the code and sid are not used.
                onError2(msg)
            }

            override fun onVolume(volume: Int) {
                waveView?.setVolume(volume)
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The view is null until onCreateView has returned, and then nothing is wired.
        val root = view ?: return
        textTv = root.findViewById(R.id.text_tv)
        recordBtn = root.findViewById(R.id.record_btn)
        waveView = root.findViewById(R.id.voice_wave_view)
        root.findViewById<View>(R.id.close_btn)?.setOnClickListener { dismissAllowingStateLoss() }
        recordBtn?.setOnClickListener {
            // One tap starts listening, the next one ends it and waits for the final text.
            if (recording) asrController.stopRecord(true) else asrController.start(requireContext())
        }
    }

    /** 识别文字解析为商品 */
    private fun parseText(text: String) {
        // The recognized text is sent as a JSON object with a single "text" field.
        ApiClient.getInstance()
            .postWithBody("https://api.example/api/tenant/ai/sale", JsonUtils.toJsonString(mapOf("text" to text)))
            .subscribe(object : HttpObserver(dialogHost) {
                override fun onStart(d: Disposable) {
                    onClear()
                }

                // Each of the three outcomes calls onRefresh, pairing it with the onClear made
                // when the request starts.
                override fun handleSuccess(apiResponse: ApiResponse) {
                    onRefresh()
                    // The "data" field of the response is mapped to AiContent. A failed mapping
                    // becomes an empty AiContent, so toProducts returns no lines and postProducts
                    // shows its "nothing recognized" message.
                    val data = JsonUtils.toJSONObject(apiResponse)?.get("data")
                    val content = JsonUtils.objectToBean(data, AiContent::class.java) ?: AiContent()
                    postProducts(toProducts(content))
                }

                override fun handleError(e: ApiError) {
                    onRefresh()
                    onMessage(e.msg)
                }

                override fun handleBusinessError(apiResponse: ApiResponse) {
                    onRefresh()
                    onItemRemoved(apiResponse)
                }
            })
    }

    /** 商品行：本地同名商品带上数量、重量、单价，没有的只留名称 */
    private fun toProducts(content: AiContent): MutableList<Product> {
        val products = ArrayList<Product>()
        for (item in content.products) {
            // Lines without a product name are skipped.
            val name = item.productName ?: continue
            // findByName may return several matches; the first with exactly the same name wins,
            // and its unit name is taken from the linked unit, defaulting to "件". With no match, a
            // new Product is made that carries only the name and is flagged as not existing.
            val product = ProductDao.create().findByName(name)?.firstOrNull { it.productName == name }
                ?.also { it.productUnitName = it.productUnitToOne.target?.productUnitName ?: "件" }
                ?: Product().also {
                    it.setProductName(name)
                    it.setProductNotExits(true)
                }
            // The quantity, weight and price from the AI line are written into the temp fields of
            // the product object found or made above.
            product.setTempSaleCount(item.packageCount)
            product.setTempSaleWeight(item.weight)
            product.setTempSalePrice(item.price)
            // The package unit is replaced only when the AI gave one, while the weight unit is
            // always set, even to null.
            if (!item.packageUnitName.isNullOrEmpty()) product.setPackageUnitName(item.packageUnitName)
            product.setWeightUnitName(item.weightUnitName)
            products.add(product)
        }
        return products
    }

    /** 发送商品数据：0-初始数据，1-增量数据 */
    private fun postProducts(products: MutableList<Product>) {
        if (products.isEmpty()) {
            onMessage("没有识别到商品")
            return
        }
        val message = Result2(EventType.EVENT_POST_PRODUCT_DATA)
        message.code = if (fromAiSale) 1 else 0
        message.args = arrayOf(products, vip)
        // Posted sticky so that the AI sale screen, started just below, still receives the event
        // after it subscribes.
        EventBus.getDefault().postSticky(message)
        val host = hostActivity
        // When the dialog came from the AI sale screen, that screen is already open beneath it and
        // only receives the event.
        if (!fromAiSale && host != null) {
            ActivityNavigator.startActivity(host, AiSaleActivity::class.java, false)
        }
        dismissAllowingStateLoss()
    }

    override fun onItemAdded(record: ApiResponse?) {
    }

    override fun onTitleChanged(message: String?) {
    }

    override fun onDestroy() {
        // The recognizer is released before the fragment is torn down.
        asrController.release()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(fromAiSale: Boolean, vip: Vip?): AiSaleDialogFragment {
            val fragment = AiSaleDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean("FROM_AI_SALE", fromAiSale)
            bundle.putSerializable("VIP", vip)
            fragment.arguments = bundle
            return fragment
        }
    }
}
