/*
 * Gson maps one band into this holder: its button info, its list of cells and a cell type, read
 * from the buttoninfo, celllist and cell_type keys.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.band;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BandDto {
    @SerializedName("buttoninfo")
    private ButtonInfoDto buttonInfoDto;
    @SerializedName("celllist")
    private List<CelllistDto> cellList;
    /**
     * This field reads cell_type, while CelllistDto has its own cellType field with no key
     * annotation.
     */
    @SerializedName("cell_type")
    private String cellType;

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
