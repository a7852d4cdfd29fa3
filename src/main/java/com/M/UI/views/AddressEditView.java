/*
 * Lets the user edit a postal address with three chained spinners for province, city and zone plus
 * a free-text detail field. Callers first call initialiseValues, which loads the lists from
 * AddressDBOpenHelper into three AddressAdapter instances, attaches the selection listeners and
 * preselects the saved province. saveVaules then writes the chosen names and detail text into a
 * Bundle. The three currentAddress fields are shared state: each listener reads them to keep an
 * earlier choice when a parent list is reloaded, and writes them with the new selection. Choosing
 * a province reloads both cities and zones, while choosing a city reloads zones only.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.database.AddressDBOpenHelper;
import com.M.database.table.AddressBase;
import com.M.database.table.AddressCity;
import com.M.database.table.AddressProvince;
import com.M.database.table.AddressZone;
import com.M.mproduct.R;

import eu.inmite.android.lib.validations.form.annotations.NotEmpty;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AddressEditView extends LinearLayout {
	
	/**
	 * NotEmpty marks the detail text for the form validation library, which reports the given
	 * message when the field is left blank.
	 */
	@InjectView(R.id.txt_address_detail_editor) @NotEmpty(messageId=R.string.warn_profile_setup_address_empty, order=1) EditText txtAddressEditor;
	@InjectView(R.id.spinner_province_editor) Spinner spinnerProvinceEditor;
	@InjectView(R.id.spinner_city_editor) Spinner spinnerCityEditor;
	@InjectView(R.id.spinner_zone_editor) Spinner spinnerZoneEditor;
	
	@InjectView(R.id.layout_province_editor) RelativeLayout layoutProviceEditor;
	@InjectView(R.id.layout_city_editor) RelativeLayout layoutCityEditor;
	@InjectView(R.id.layout_zone_editor) RelativeLayout layoutZoneEditor;
	@InjectView(R.id.layout_address_detail_editor) RelativeLayout layoutAddressDetailEditor;
	
	
	public EditText getTxtAddressEditor() {
		return txtAddressEditor;
	}

	public RelativeLayout getLayoutProviceEditor() {
		return layoutProviceEditor;
	}

	public RelativeLayout getLayoutCityEditor() {
		return layoutCityEditor;
	}

	public RelativeLayout getLayoutZoneEditor() {
		return layoutZoneEditor;
	}

	public RelativeLayout getLayoutAddressDetailEditor() {
		return layoutAddressDetailEditor;
	}


	/**
	 * Each spinner has its own adapter. When a parent selection changes, the city and zone
	 * adapters are refilled through setAddressDataModel instead of being replaced.
	 */
	private AddressAdapter<AddressProvince> provinceAddressAdapter;
	private AddressAdapter<AddressCity> cityAddressAdapter;
	private AddressAdapter<AddressZone> zoneAddressAdapter;
	
	/**
	 * These hold the chosen names rather than indices, so a choice can be found again by name in a
	 * newly queried list. saveVaules reports exactly these values.
	 */
	private String currentAddressProvince;
	private String currentAddressCity;
	private String currentAddressZone;
	

	public String getCurrentAddressProvince() {
		return currentAddressProvince;
	}
	public String getCurrentAddressCity() {
		return currentAddressCity;
	}

	public String getCurrentAddressZone() {
		return currentAddressZone;
	}



	public AddressEditView(Context context) {
		this(context, null);
	}

	public AddressEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AddressEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialiseLayout(context);
	}

	private void initialiseLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.address_edit_layout, this, true);
		ButterKnife.inject(this, viewLayout);		
	}

	/**
	 * Before the listeners exist, the city and zone adapters are seeded from the first province
	 * and that province's first city, so all three spinners have content at once.
	 */
	private void initialiseSpinners(String province, String city, String zone) {
		AddressDBOpenHelper dbHelper = AddressDBOpenHelper.getHelper(getContext());
		List<AddressProvince> listProvinces = dbHelper.queryAllProvince();
		provinceAddressAdapter = new AddressAdapter<AddressProvince>(listProvinces);
		List<AddressCity> listCities = dbHelper.queryCityByProvice(listProvinces.get(0));
		cityAddressAdapter = new AddressAdapter<AddressCity>(listCities);
		List<AddressZone> listZones = dbHelper.queryZoneByCity(listCities.get(0));
		zoneAddressAdapter = new AddressAdapter<AddressZone>(listZones);

		spinnerProvinceEditor.setAdapter(provinceAddressAdapter);
		spinnerCityEditor.setAdapter(cityAddressAdapter);
		spinnerZoneEditor.setAdapter(zoneAddressAdapter);
		
		// Changing the province reloads the cities. It keeps the previously chosen city when the
		// new list contains it, else it falls back to index 0, and it reloads zones for that city,
		// keeping the zone the same way.
		spinnerProvinceEditor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				List<AddressProvince> listProvinces = provinceAddressAdapter.getAddressDataModel();
				if ((listProvinces != null) && (listProvinces.size() > position)) {
					AddressProvince selectedProvince = listProvinces.get(position);
					AddressDBOpenHelper dbHelper = AddressDBOpenHelper.getHelper(getContext());
					List<AddressCity> listCities = dbHelper.queryCityByProvice(selectedProvince);
					cityAddressAdapter.setAddressDataModel(listCities);
					
					// Example: if the saved city is at index 3 of the new list, the spinner
					// selects 3 and zones come from that city. If no name matches, matchCityByName
					// gives -1, and both the selection and index fall back to 0.
					int index = AddressDBOpenHelper.matchCityByName(cityAddressAdapter.getAddressDataModel(), currentAddressCity);
					if (index != -1) {
						spinnerCityEditor.setSelection(index);
					} else {
						spinnerCityEditor.setSelection(0);
						index = 0;
					}
					// An empty city list skips the name update and loads an empty zone list, so
					// currentAddressCity keeps its old value.
					if (listCities.size() > index) {
						AddressCity city = listCities.get(index);
						currentAddressCity = city.getCityName();
					}
					List<AddressZone> listZones = listCities.size() > index ? dbHelper.queryZoneByCity(listCities.get(index)) : new ArrayList<AddressZone>();
					zoneAddressAdapter.setAddressDataModel(listZones);
					// Math.max turns a no-match result of -1 into 0, the same fallback the city
					// step spells out with an if.
					int zoneIndex = Math.max(AddressDBOpenHelper.matchZoneByName(listZones, currentAddressZone), 0);
					spinnerZoneEditor.setSelection(zoneIndex);
					if (listZones.size() > zoneIndex) {
						AddressZone zone = listZones.get(zoneIndex);
						currentAddressZone = zone.getZoneName();
					}
					dbHelper.close();
					// The province name is stored last, after the city and zone for it have been
					// settled.
					currentAddressProvince = selectedProvince.getName();
				}
			}
			
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		spinnerCityEditor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Follows the zone half of the province listener: it refills zones for the chosen
				// city, keeps the saved zone by name when present, and otherwise selects index 0.
				List<AddressCity> listCities = cityAddressAdapter.getAddressDataModel();
				if ((listCities != null) && (listCities.size() > position)) {
					AddressCity selectedCity = listCities.get(position);
					AddressDBOpenHelper dbHelper = AddressDBOpenHelper.getHelper(getContext());
					List<AddressZone> listZones = dbHelper.queryZoneByCity(selectedCity);
					zoneAddressAdapter.setAddressDataModel(listZones);
					int index = AddressDBOpenHelper.matchZoneByName(zoneAddressAdapter.getAddressDataModel(), currentAddressZone);
					if (index != -1) {
						spinnerZoneEditor.setSelection(index);
					} else {
						spinnerZoneEditor.setSelection(0);
						index = 0;
					}
					dbHelper.close();
					if (listZones.size() > index) {
						AddressZone zone = listZones.get(index);
						currentAddressZone = zone.getZoneName();
					}
					currentAddressCity = selectedCity.getName();
				}
			}
			
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		spinnerZoneEditor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// A zone change reloads no other list and only records the chosen zone's name.
				List<AddressZone> listZones = zoneAddressAdapter.getAddressDataModel();
				if ((listZones != null) && (listZones.size() > position)) {
					AddressZone selectedZone = listZones.get(position);
					currentAddressZone = selectedZone.getName();
				}
			}
			
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		// The saved names are assigned before the province selection changes because the province
		// and city listeners read currentAddressCity and currentAddressZone when they run, to find
		// those choices again.
		currentAddressProvince = province;
		currentAddressCity = city;
		currentAddressZone = zone;
		if (!StringUtils.isEmpty(province)) {
			int index = AddressDBOpenHelper.matchProvinceByName(provinceAddressAdapter.getAddressDataModel(), province);
			if (index != -1) {
				spinnerProvinceEditor.setSelection(index);
			} else {
				// An unknown province name falls back to the first entry.
				spinnerProvinceEditor.setSelection(-1);
				spinnerProvinceEditor.setSelection(0);
			}
		}
	}

	/**
	 * This must run before the current names hold anything, since until then saveVaules stores
	 * null for province, city and zone.
	 */
	public void initialiseValues(String province, String city, String zone, String detailedAddress) {
		initialiseSpinners(province, city, zone);
		txtAddressEditor.setText(detailedAddress);
	}
	
	/**
	 * Writes under the keys province, city, zone and address. The three names come from the
	 * tracked fields, not from reading the spinners.
	 */
	public void saveVaules(Bundle bundle) {
		bundle.putString("province", currentAddressProvince);
		bundle.putString("city", currentAddressCity);
		bundle.putString("zone", currentAddressZone);
		bundle.putString("address", txtAddressEditor.getText().toString());				
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Serves a list of AddressBase rows to a spinner and shows each row's getName(). It is an
	 * inner class so it can use the enclosing view's context to inflate item layouts.
	 */
	public class AddressAdapter<T extends AddressBase> extends BaseAdapter {
		public void setAddressDataModel(List<T> addressDataModel) {
			this.addressDataModel = addressDataModel;
			this.notifyDataSetChanged();
		}
		
		public List<T> getAddressDataModel() {
			return addressDataModel;
		}
		
		private List<T> addressDataModel;
		
		public AddressAdapter(List<T> addressDataModel) {
			this.addressDataModel = addressDataModel;
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so a spinner can be bound before data arrives.
			return addressDataModel == null ? 0 : addressDataModel.size();
		}

		@Override
		public Object getItem(int position) {
			return addressDataModel == null ? null : addressDataModel.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.address_spinner_item, null);
			}			
			T dropDownItem = addressDataModel.get(position);
			TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(dropDownItem.getName());
			return textView;
		}
		
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.address_spinner_dropdown_item, null);
			}
			T dropDownItem = addressDataModel.get(position);
			TextView textView = (TextView) convertView.findViewById(android.R.id.text1);		
			textView.setText(dropDownItem.getName());
			return convertView;
		}
	}
}
