/*
 * Maps one band of a JSON payload through Gson's SerializedName keys to a cell type, its button
 * info and its list of cells, with a plain getter and setter for each.
 */
package kr.co.garmelix.pooqV2.data.model.band;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BandDto {
    @SerializedName("cell_type")
    private String cellType;

    @SerializedName("buttoninfo")
    private ButtonInfoDto buttonInfoDto;

    /**
     * Read from the "celllist" key; the field has no initializer, so it stays null when that key
     * is absent instead of becoming an empty list.
     */
    @SerializedName("celllist")
    private List<CelllistDto> cellList;

    public ButtonInfoDto getButtonInfoDto() {
        return buttonInfoDto;
    }

    public List<CelllistDto> getCellList() {
        return cellList;
    }

    public String getCellType() {
        return cellType;
    }

    public void setButtonInfoDto(ButtonInfoDto buttonInfoDto) {
        this.buttonInfoDto = buttonInfoDto;
    }

    public void setCellList(List<CelllistDto> cellList) {
        this.cellList = cellList;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

}
