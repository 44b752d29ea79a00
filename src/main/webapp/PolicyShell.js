var POLICYSHELL_SELECTS = ["policyshell_productId", "policyshell_typeId", "policyshell_poId", "policyshell_settingId"];

// Wires the four selects and the Apply button of the content that is shown now
function init()
{
    for (var i = 0; i < POLICYSHELL_SELECTS.length; i++)
        document.getElementById(POLICYSHELL_SELECTS[i]).onchange = function() { postContent("refresh.do", []); };

    document.getElementById("policyshell_applyChanges").onclick = function()
    {
        postContent("apply.do", document.getElementById("policyshell_values").getElementsByTagName("input"));
    };
}

// Posts the four selects and the given fields, and shows the answer in place of the content.
// A select with no options (a policy without settings objects) is left out, so that the next choice falls back to the first.
function postContent(action, fields)
{
    var all = POLICYSHELL_SELECTS.map(function(id) { return document.getElementById(id); });
    all = all.filter(function(select) { return select.value != ""; });
    all = all.concat(Array.prototype.slice.call(fields));
    var params = all.map(function(field) { return encodeURIComponent(field.name) + "=" + encodeURIComponent(field.value); });

    var request = new XMLHttpRequest();
    request.open("POST", action, true);
    request.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
    request.onload = function()
    {
        if (request.status != 200)
        {
            alert(request.statusText);
            return;
        }
        document.getElementById("content").innerHTML = request.responseText;
        init();
    };
    request.send(params.join("&"));
}
