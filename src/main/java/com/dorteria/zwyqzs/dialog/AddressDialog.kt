/*
 * Builds a bottom sheet with three single-choice lists for province, city and area over a region
 * tree. The builder only collects the data, the preselection and the listener; show() wires
 * everything and opens the dialog. Two locals, the chosen province and city, are the state that
 * all click handlers share: a province tap refills the cities and clears the areas, a city tap
 * fills the areas, and the final tap calls the listener and dismisses.
 */
package com.dorteria.zwyqzs.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ListView
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.http.AddressDataBean

/**
 * Bottom picker over the region tree: a province, then one of its cities, then one of that city's
 * areas. The choice is reported (area empty for a city without areas) and the dialog closes.
 */
class AddressDialog private constructor(context: Context) : Dialog(context) {

    class Builder(private val context: Context) {
        private var data: List<AddressDataBean> = emptyList()
        private var province = ""
        private var city = ""
        private var listener: ((AddressDialog, String, String, String) -> Unit)? = null

        fun setAddressData(data: List<AddressDataBean>) = apply { this.data = data }

        /** The province shown as chosen when the picker opens. */
        fun setProvince(province: String) = apply { this.province = province }

        /** The city shown as chosen when the picker opens. */
        fun setCity(city: String) = apply { this.city = city }

        fun setListener(listener: (dialog: AddressDialog, province: String, city: String, area: String) -> Unit) =
            apply { this.listener = listener }

        fun show(): AddressDialog {
            val dialog = AddressDialog(context)
            val view = LayoutInflater.from(context).inflate(R.layout.address_dialog, null)
            dialog.setContentView(view)
            val provinces = view.findViewById<ListView>(R.id.address_province)
            val cities = view.findViewById<ListView>(R.id.address_city)
            val areas = view.findViewById<ListView>(R.id.address_area)
            // showCities resets chosenCity, so an area can never be reported with a city from a
            // previously tapped province.
            var chosenProvince: AddressDataBean? = null
            var chosenCity: AddressDataBean.CityBean? = null

            // Replaces the adapter and clears old checks; a selected name that is not in items
            // leaves the list unchecked.
            fun fill(list: ListView, items: List<String>, selected: String) {
                list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, items)
                list.clearChoices()
                val index = items.indexOf(selected)
                if (index >= 0) list.setItemChecked(index, true)
            }

            fun showCities(province: AddressDataBean, selected: String) {
                chosenProvince = province
                chosenCity = null
                fill(cities, province.city.orEmpty().map { it.name }, selected)
                fill(areas, emptyList(), "")
            }

            fun showAreas(city: AddressDataBean.CityBean) {
                chosenCity = city
                fill(areas, city.area.orEmpty(), "")
            }

            fun report(area: String) {
                // The !! holds because report runs only from city or area taps, and those lists
                // are filled only after showCities or showAreas set both values.
                listener?.invoke(dialog, chosenProvince!!.name, chosenCity!!.name, area)
                dialog.dismiss()
            }

            // Preselection: when both the province and the city are found, all three lists show
            // with the first two checked; an unknown province leaves cities and areas empty.
            fill(provinces, data.map { it.name }, province)
            data.firstOrNull { it.name == province }?.let { p ->
                showCities(p, city)
                p.city.orEmpty().firstOrNull { it.name == city }?.let { showAreas(it) }
            }
            provinces.setOnItemClickListener { _, _, position, _ -> showCities(data[position], "") }
            cities.setOnItemClickListener { _, _, position, _ ->
                val c = chosenProvince!!.city[position]
                showAreas(c)
                if (c.area.isNullOrEmpty()) report("")
            }
            areas.setOnItemClickListener { _, _, position, _ -> report(chosenCity!!.area[position]) }

            dialog.window?.let {
                it.setGravity(Gravity.BOTTOM)
                it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
            dialog.show()
            return dialog
        }
    }
}
