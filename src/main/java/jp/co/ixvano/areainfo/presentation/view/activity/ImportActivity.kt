/*
 * Inflates the import layout and, when the launching intent carries a data string, binds the
 * toolbar to the nav host's controller and restarts the navigation graph with that string as the
 * "path" argument of its start screen. Without a data string, only the layout is shown.
 */
package jp.co.ixvano.areainfo.presentation.view.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.ui.binding.ActivityImportBinding
import jp.co.ixvano.areainfo.R

/**
 * Import用の起動画面定義
 */
class ImportActivity : FragmentActivity() {
    private lateinit var binding: ActivityImportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityImportBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

            intent.dataString?.let { path ->
                val navHostFragment =
                        supportFragmentManager.findFragmentById(
                            R.id.container_act_import) as NavHostFragment
                // The cast above throws if the container is missing or does not hold a
                // NavHostFragment.
                val navController = navHostFragment.navController
                NavigationUI.setupWithNavController(binding.toolbar, navController)

                // 取り込むデータのパスを開始画面の引数として渡す
                navController.setGraph(
                    navController.graph,
                    bundleOf(
                        "path" to path
                    )
                )
            }
    }
}
